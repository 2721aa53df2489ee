// Stand-in for Minecraft's Entity: a position, a look and a level; it is taken out once discarded.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class Entity {
    protected final Level level;
    public double x, y, z;
    public float xRot, yRot;
    private boolean removed;

    protected Entity(EntityType<?> type, Level level) { this.level = level; }

    public Level level() { return level; }

    public void tick() {}

    public void discard() { removed = true; }

    public boolean isRemoved() { return removed; }

    public float getXRot() { return xRot; }

    public float getYRot() { return yRot; }

    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
}
