// Stand-in for Minecraft's Direction: the six faces of a block, with their axis and unit steps.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Comparator;

import net.minecraft.util.RandomSource;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x, y, z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getStepX() { return x; }

    public int getStepY() { return y; }

    public int getStepZ() { return z; }

    public Axis getAxis() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }

    public static Direction getRandom(RandomSource random) { return values()[random.nextInt(6)]; }

    /**
     * A zero vector gives DOWN here, the first tied face, where Minecraft gives NORTH.
     */
    public static Direction getNearest(double dx, double dy, double dz) {
        return Arrays.stream(values()).max(Comparator.comparingDouble(d -> d.x * dx + d.y * dy + d.z * dz)).get();
    }

    public enum Axis { X, Y, Z }
}
