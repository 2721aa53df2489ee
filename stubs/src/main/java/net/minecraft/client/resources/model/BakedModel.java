// Stand-in for Minecraft's BakedModel: only the render types of a block model.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

public interface BakedModel {
    Iterable<RenderType> getRenderTypes(BlockState state, RandomSource random, ModelData data);
}
