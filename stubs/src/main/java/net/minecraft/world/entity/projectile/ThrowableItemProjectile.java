// Stand-in for Minecraft's ThrowableItemProjectile: flies straight, in steps of at most 0.1 block, until it
// reaches a block with a collision shape; after 100 ticks without a hit it is discarded.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private double dx, dy, dz;
    private int age;

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        // Starts at the shooter's feet; Minecraft starts it just below the shooter's eyes.
        x = shooter.x;
        y = shooter.y;
        z = shooter.z;
    }

    protected abstract Item getDefaultItem();

    public ItemStack getItem() { return item.isEmpty() ? new ItemStack(getDefaultItem()) : item; }

    public void setItem(ItemStack stack) { item = stack.copy(); }

    /**
     * Ignores zRot and inaccuracy and adds none of the shooter's motion; Minecraft adds random
     * spread and the shooter's velocity.
     */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        dx = -Math.sin(yaw) * Math.cos(pitch) * velocity;
        dy = -Math.sin(pitch) * velocity;
        dz = Math.cos(yaw) * Math.cos(pitch) * velocity;
    }

    protected void onHit(HitResult hit) {}

    @Override
    public void tick() {
        if (++age > 100) {
            discard();
            return;
        }
        // No gravity or drag applies here, unlike Minecraft's throwables.
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / 0.1);
        for (int i = 0; i < steps; i++) {
            x += dx / steps;
            y += dy / steps;
            z += dz / steps;
            BlockPos pos = blockPosition();
            if (!level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) {
                onHit(new BlockHitResult(new Vec3(x, y, z), Direction.getNearest(-dx, -dy, -dz), pos));
                return;
            }
        }
    }
}
