// Stand-in for Minecraft's BlockRenderDispatcher: every block model is a unit cube whose faces go out white times
// the region's shade; a face is skipped when checkSides is set and the neighbour is solid.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

public class BlockRenderDispatcher {
    /**
     * Every state gets one model, solid only; Minecraft returns the state's own baked model.
     */
    public BakedModel getBlockModel(BlockState state) { return (s, random, data) -> List.of(RenderType.solid()); }

    /**
     * State, random, model data and render type are ignored; Minecraft draws the state's model
     * quads.
     */
    public void renderBatched(BlockState state, BlockPos pos, BlockAndTintGetter region, PoseStack pose, VertexConsumer out,
                              boolean checkSides, RandomSource random, ModelData data, RenderType type) {
        double[] t = pose.last();
        for (Direction d : Direction.values()) {
            BlockPos next = pos.relative(d);
            if (checkSides && region.getBlockState(next).isSolidRender(region, next)) continue;
            int shade = Math.round(255 * region.getShade(d, true));
            int axis = d.getAxis().ordinal();
            for (int i = 0; i < 4; i++) {
                float[] v = new float[3];
                v[axis] = d.getStepX() + d.getStepY() + d.getStepZ() > 0 ? 1 : 0;
                v[(axis + 1) % 3] = i == 1 || i == 2 ? 1 : 0;
                v[(axis + 2) % 3] = i >= 2 ? 1 : 0;
                out.addVertex((float) t[0] + v[0], (float) t[1] + v[1], (float) t[2] + v[2])
                        .setColor(shade, shade, shade, 255).setUv(0, 0).setUv1(0, 10).setUv2(0, 240)
                        .setNormal(d.getStepX(), d.getStepY(), d.getStepZ());
            }
        }
    }
}
