/*
 * Hold-to-spray tool. use() starts continuous use only while units remain. Then, on the server
 * every third tick, onUseTick paints the block under the crosshair within 6 blocks and, 40% of the
 * time, one random neighbour in the plane of the hit face. Each successful paint costs one unit
 * unless the player is in creative. Dust particles in the stored colour and an occasional hiss go
 * with each pulse. Units and colour are read through BrushItem's helpers, and the bar and tooltip
 * show units as a fraction of SPRAY_MAX.
 */
package com.example.tintara;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Aerosol. Manten clic derecho: pinta el bloque que miras y, a veces,
 * un bloque vecino en el plano de la cara. Consume unidades por pintado.
 */
public class SprayItem extends Item implements PaintTool {

    private static final double RANGE = 6.0;
    /**
     * Spray pulses in ticks. At 20 ticks per second this gives about 6.7 pulses per second.
     */
    private static final int INTERVAL = 3;
    /**
     * Chance per pulse of also trying one neighbouring block.
     */
    private static final float SPREAD = 0.4f;

    public SprayItem(Properties props) {
        super(props);
    }

    @Override
    public int maxUnits() {
        return PaintMod.SPRAY_MAX;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // An empty spray never enters use, so onUseTick only starts with units available.
        if (BrushItem.units(stack) <= 0) {
            if (!level.isClientSide) {
                player.displayClientMessage(Component.literal("El aerosol esta vacio. Cargalo en un bote de pintura."), true);
            }
            return InteractionResultHolder.fail(stack);
        }
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // The very long duration keeps the spray going until the player releases the button.
        return 72000;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remaining) {
        if (!(level instanceof ServerLevel sl) || !(entity instanceof Player player)) return;
        // Elapsed ticks come from duration minus remaining. With INTERVAL 3, only elapsed ticks 0,
        // 3, 6 and so on get past the next check.
        int tick = getUseDuration(stack, entity) - remaining;
        if (tick % INTERVAL != 0) return;
        int units = BrushItem.units(stack);
        // Handles running dry in the middle of a hold: use stops on the server and the player gets
        // a message.
        if (units <= 0) {
            player.stopUsingItem();
            player.displayClientMessage(Component.literal("Aerosol vacio."), true);
            return;
        }

        HitResult hit = player.pick(RANGE, 1f, false);
        // Missing a block or hitting an entity skips the pulse without spending units.
        if (hit.getType() != HitResult.Type.BLOCK || !(hit instanceof BlockHitResult bhr)) return;
        int color = BrushItem.color(stack);
        boolean creative = player.getAbilities().instabuild;
        Direction face = bhr.getDirection();
        BlockPos target = bhr.getBlockPos();
        boolean painted = false;

        if (sprayBlock(sl, target, face, color)) {
            painted = true;
            if (!creative) units--;
        }
        // Spread needs units left after the first paint. With 1 unit, painting the target brings
        // it to 0 and no neighbour is tried, so the count never goes negative.
        if (units > 0 && level.random.nextFloat() < SPREAD) {
            // Draws that fall on the face's own axis are drawn again. The first draw off that axis
            // gets one attempt and then breaks, so at most one neighbour is tried. On an UP face,
            // for example, UP and DOWN are redrawn and N/S/E/W pick a horizontal neighbour. If all
            // six draws land on the axis, nothing spreads.
            for (int tries = 0; tries < 6; tries++) {
                Direction d = Direction.getRandom(level.random);
                if (d.getAxis() == face.getAxis()) continue;
                if (sprayBlock(sl, target.relative(d), face, color)) {
                    painted = true;
                    if (!creative) units--;
                }
                break;
            }
        }
        // The component is written only when units actually changed.
        if (painted && !creative) {
            stack.set(PaintMod.PAINT_UNITS.get(), units);
        }

        // The hit point moves 0.05 blocks along the face normal so particles appear just outside
        // the surface.
        Vec3 p = bhr.getLocation().add(face.getStepX() * 0.05, face.getStepY() * 0.05, face.getStepZ() * 0.05);
        // Splits the packed RGB into 0 to 1 channels. For example 0xFF8000 becomes (1.0, 0.502,
        // 0.0).
        Vector3f rgb = new Vector3f(((color >> 16) & 255) / 255f, ((color >> 8) & 255) / 255f, (color & 255) / 255f);
        // Particles show even when nothing was painted, for instance on an already painted block.
        sl.sendParticles(new DustParticleOptions(rgb, 1.0f), p.x, p.y, p.z, 3, 0.12, 0.12, 0.12, 0.0);
        // tick is already a multiple of 3 here, so the sound plays on every third pulse.
        if (tick % 9 == 0) {
            sl.playSound(null, player.blockPosition(), SoundEvents.CANDLE_EXTINGUISH, SoundSource.PLAYERS, 0.35f, 1.8f);
        }
    }

    /**
     * A block is refused when the cell in front of the sprayed face renders solid, meaning that
     * face is covered. For a neighbour, its own front cell is checked. Otherwise the result comes
     * from PaintManager.paint.
     */
    private static boolean sprayBlock(ServerLevel sl, BlockPos pos, Direction face, int color) {
        BlockPos front = pos.relative(face);
        if (sl.getBlockState(front).isSolidRender(sl, front)) return false;
        return PaintManager.paint(sl, pos, color);
    }

    // --- Barra de pintura ---

    @Override
    public boolean isBarVisible(ItemStack s) {
        // The bar is hidden on an empty spray.
        return BrushItem.units(s) > 0;
    }

    @Override
    public int getBarWidth(ItemStack s) {
        // Fills a 13-pixel bar in proportion to units. 90 units gives round(13 × 90 / 360) =
        // round(3.25) = 3.
        return Math.round(13f * BrushItem.units(s) / PaintMod.SPRAY_MAX);
    }

    @Override
    public int getBarColor(ItemStack s) {
        // Masks off the top byte so the bar colour is plain RGB.
        return BrushItem.color(s) & 0x00FFFFFF;
    }

    @Override
    public void appendHoverText(ItemStack s, TooltipContext c, List<Component> tip, TooltipFlag f) {
        int u = BrushItem.units(s);
        // The percentage is rounded from units over SPRAY_MAX, so 90 units reads "Pintura: 25%".
        tip.add(Component.literal(u > 0 ? "Pintura: " + Math.round(100f * u / PaintMod.SPRAY_MAX) + "%" : "Vacio"));
        tip.add(Component.literal("Manten clic derecho para rociar"));
    }
}
