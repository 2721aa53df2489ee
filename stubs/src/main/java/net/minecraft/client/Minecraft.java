// Stand-in for Minecraft's client: the level renderer, the block atlas and the block renderer.
package net.minecraft.client;

import java.util.function.Function;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final LevelRenderer levelRenderer = new LevelRenderer();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();

    public static Minecraft getInstance() { return INSTANCE; }

    public BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }

    // The atlas holds a sprite for every texture that a resource pack on the class path ships.
    public Function<ResourceLocation, TextureAtlasSprite> getTextureAtlas(ResourceLocation atlas) {
        return id -> {
            if (Minecraft.class.getResource("/assets/" + id.namespace() + "/textures/" + id.path() + ".png") == null)
                throw new IllegalStateException("No texture " + id + " in " + atlas);
            return new TextureAtlasSprite(0, 1, 0, 1);
        };
    }
}
