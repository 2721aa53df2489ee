// Stand-in for Minecraft's ColorResolver: a biome tint; the stand-in world has no biomes.
package net.minecraft.world.level;

public interface ColorResolver {}
