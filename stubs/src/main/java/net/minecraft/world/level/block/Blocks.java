// Stand-in for Minecraft's Blocks: the blocks that the stand-in game offers besides the mod's, under their ids.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = register("air", Properties.of().air().noCollission().noOcclusion());
    public static final Block STONE = register("stone", Properties.of());
    public static final Block GLASS = register("glass", Properties.of().noOcclusion());
    public static final Block TORCH = register("torch", Properties.of().noCollission());

    private Blocks() {}

    private static Block register(String id, Properties properties) {
        return Registries.BLOCK.register(ResourceLocation.parse(id), new Block(properties));
    }
}
