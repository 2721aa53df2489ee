// Stand-in for Minecraft's SectionPos: 16-block section coordinates, packed into a long as x 22, z 22 and y 20 bits.
package net.minecraft.core;

public final class SectionPos {
    private SectionPos() {}

    public static int blockToSectionCoord(int block) { return block >> 4; }

    public static long asLong(int x, int y, int z) {
        return ((long) x & 0x3FFFFF) << 42 | ((long) z & 0x3FFFFF) << 20 | (y & 0xFFFFF);
    }

    public static long asLong(BlockPos pos) {
        return asLong(blockToSectionCoord(pos.getX()), blockToSectionCoord(pos.getY()), blockToSectionCoord(pos.getZ()));
    }

    public static int x(long packed) { return (int) (packed >> 42); }

    public static int y(long packed) { return (int) (packed << 44 >> 44); }

    public static int z(long packed) { return (int) (packed << 22 >> 42); }
}
