/*
 * Thrown paint bomb that, when it hits something on the server, paints exposed blocks around the
 * impact point, spends one unit of its load per painted block, sends dust particles and then
 * removes itself. splash collects the positions in a sphere of BOMB_RADIUS and sorts them nearest
 * first. It drops some of them at random, keeps only blocks with an open face, and paints those
 * through one PaintManager batch until the units run out.
 */
package com.example.tintara;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Bomba de pintura lanzada. Al estallar pinta los bloques expuestos alrededor
 * del impacto hasta agotar su carga; si es bicolor reparte los dos colores
 * por parejas.
 */
public class PaintBombEntity extends ThrowableItemProjectile {
    /**
     * A block that is otherwise eligible is kept when nextFloat() is at least 0.15, which happens
     * about 85% of the time.
     */
    private static final float GAPS = 0.15F;  // probabilidad de dejar un hueco sin pintar

    public PaintBombEntity(EntityType<? extends PaintBombEntity> type, Level level) {
        super(type, level);
    }

    public PaintBombEntity(Level level, LivingEntity shooter) {
        super(PaintMod.PAINT_BOMB_ENTITY.get(), shooter, level);
    }

    @Override
    protected Item getDefaultItem() {
        return PaintMod.PAINT_BOMB.get();
    }

    @Override
    protected void onHit(HitResult hit) {
        super.onHit(hit);
        if (level() instanceof ServerLevel sl) {
            splash(sl, hit.getLocation());
            discard();
        }
    }

    private void splash(ServerLevel sl, Vec3 at) {
        ItemStack stack = getItem();
        int colorA = BrushItem.color(stack);
        Integer colorB = stack.get(PaintMod.PAINT_COLOR2.get());
        int budget = BrushItem.units(stack);  // una unidad por bloque pintado
        int r = PaintMod.BOMB_RADIUS;
        BlockPos c = BlockPos.containing(at);

        // Posiciones de la esfera, las mas cercanas al impacto primero.
        List<BlockPos> cand = new ArrayList<>();
        for (BlockPos p : BlockPos.betweenClosed(c.offset(-r, -r, -r), c.offset(r, r, r)))
            if (p.distToCenterSqr(at) <= r * r + 0.5)
                cand.add(p.immutable());
        cand.sort(Comparator.comparingDouble(p -> p.distToCenterSqr(at)));

        List<BlockPos> targets = new ArrayList<>();
        for (BlockPos p : cand)
            if (sl.random.nextFloat() >= GAPS && exposed(sl, p))
                targets.add(p);

        // En las bicolores cada pareja sortea que color va primero.
        PaintManager.Batch batch = new PaintManager.Batch(sl);
        boolean aFirst = true;
        for (int i = 0; i < targets.size() && budget > 0; i++) {
            // Targets go in pairs by index (0-1, 2-3, and so on). At each even index a coin flip
            // decides whether A or B comes first, and the odd index takes the other color. For
            // example, with aFirst false, index 2 gets B and index 3 gets A.
            if (colorB != null && (i & 1) == 0) aFirst = sl.random.nextBoolean();
            int color = colorB == null ? colorA
                    : ((i & 1) == 0) == aFirst ? colorA : colorB;
            // The budget drops only when the batch reports a painted block, so refused blocks cost
            // nothing, though they still use up their place in the pairing.
            if (batch.paint(targets.get(i), color)) budget--;
        }
        batch.flush();

        if (colorB == null) {
            // Forty particles are sent either way; a bicolor bomb splits them 20 and 20 between
            // its two colors. A bomb with zero units paints nothing but still bursts and plays its
            // sound.
            burst(sl, at, colorA, 40, r);
        } else {
            burst(sl, at, colorA, 20, r);
            burst(sl, at, colorB, 20, r);
        }
        sl.playSound(null, BlockPos.containing(at),
                SoundEvents.SLIME_BLOCK_BREAK, SoundSource.PLAYERS, 1.0F, 0.8F);
    }

    private static void burst(ServerLevel sl, Vec3 at, int color, int count, int r) {
        // Unpacks 0xRRGGBB into floats from 0 to 1, so 0xFF8000 becomes (1.0, about 0.502, 0.0).
        Vector3f rgb = new Vector3f(((color >> 16) & 0xFF) / 255.0F,
                ((color >> 8) & 0xFF) / 255.0F, (color & 0xFF) / 255.0F);
        sl.sendParticles(new DustParticleOptions(rgb, 1.6F),
                at.x, at.y, at.z, count, r * 0.35, r * 0.35, r * 0.35, 0.0);
    }

    private static boolean exposed(ServerLevel sl, BlockPos p) {
        for (Direction d : Direction.values()) {
            BlockPos n = p.relative(d);
            // A block counts as exposed when any of its six neighbors does not render as a full
            // solid block.
            if (!sl.getBlockState(n).isSolidRender(sl, n)) return true;
        }
        return false;
    }
}
