// Stand-in for Minecraft's Block: one block state, a full-cube shape unless overridden, and a name from its id.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour {
    public static final int UPDATE_CLIENTS = 2;

    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) { super(properties); }

    public static VoxelShape box(double x0, double y0, double z0, double x1, double y1, double z1) {
        return new VoxelShape(x0 / 16, y0 / 16, z0 / 16, x1 / 16, y1 / 16, z1 / 16);
    }

    public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
        // Builds each block from fresh default properties, where Minecraft decodes them.
        return MapCodec.of((block, map) -> {}, map -> factory.apply(Properties.of()));
    }

    protected MapCodec<? extends Block> codec() { return simpleCodec(Block::new); }

    public BlockState defaultBlockState() { return defaultState; }

    public String getDescriptionId() { return "block." + Registries.BLOCK.getKey(this).toLanguageKey(); }
}
