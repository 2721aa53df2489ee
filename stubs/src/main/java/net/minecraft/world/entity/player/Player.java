// Stand-in for Minecraft's Player: survival by default, a look set by the game, and messages printed as lines.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    public BlockPos lookPos;
    public Direction lookFace;

    public Player(Level level) { super(level); }

    public Abilities getAbilities() { return abilities; }

    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println("[message] " + message.getString());
    }

    /**
     * Casts no ray, unlike Minecraft: the hit is the face of lookPos that the game set, and
     * partialTicks is ignored.
     */
    public HitResult pick(double range, float partialTicks, boolean fluids) {
        if (lookPos == null) return BlockHitResult.miss(new Vec3(x, y, z), Direction.UP, blockPosition());
        Vec3 face = Vec3.atCenterOf(lookPos).relative(lookFace, 0.5);
        if (face.distanceTo(new Vec3(x, y, z)) > range || level.getBlockState(lookPos).isAir())
            return BlockHitResult.miss(face, lookFace, lookPos);
        return new BlockHitResult(face, lookFace, lookPos);
    }
}
