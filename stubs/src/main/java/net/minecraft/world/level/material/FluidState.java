// Stand-in for Minecraft's FluidState: the stand-in world has no fluids.
package net.minecraft.world.level.material;

public class FluidState {}
