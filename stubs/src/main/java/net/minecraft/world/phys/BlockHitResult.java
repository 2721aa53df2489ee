// Stand-in for Minecraft's BlockHitResult: the face of a block that was hit, or a miss.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * Keeps no inside-block flag, unlike Minecraft's class.
 */
public class BlockHitResult extends HitResult {
    private final boolean miss;
    private final Direction direction;
    private final BlockPos pos;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos) { this(false, location, direction, pos); }

    private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos pos) {
        super(location);
        this.miss = miss;
        this.direction = direction;
        this.pos = pos;
    }

    public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) {
        return new BlockHitResult(true, location, direction, pos);
    }

    public Direction getDirection() { return direction; }

    public BlockPos getBlockPos() { return pos; }

    @Override
    public Type getType() { return miss ? Type.MISS : Type.BLOCK; }
}
