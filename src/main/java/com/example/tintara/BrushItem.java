/*
 * Brush tool whose paint load lives in the stack's color and unit components. Clicking a block
 * asks PaintManager to paint it, and a unit is spent only when that succeeds. The static units and
 * color readers are also used by other paint code to read any stack. The item bar and the tooltip
 * show the load as a fraction of BRUSH_MAX.
 */
package com.example.tintara;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * La brocha. Pinta el bloque pulsado con el color cargado y gasta una unidad
 * por bloque; se recarga en un bote de pintura. Capacidad: 32 unidades.
 */
public class BrushItem extends Item implements PaintTool {

    public BrushItem(Properties props) {
        super(props);
    }

    @Override
    public int maxUnits() {
        return PaintMod.BRUSH_MAX;
    }

    /**
     * A missing component reads as zero units, so a stack that was never loaded counts as empty.
     */
    public static int units(ItemStack s) {
        return s.getOrDefault(PaintMod.PAINT_UNITS.get(), 0);
    }

    public static int color(ItemStack s) {
        return s.getOrDefault(PaintMod.PAINT_COLOR.get(), PaintColors.EMPTY_BRISTLES);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        ItemStack stack = ctx.getItemInHand();
        Player player = ctx.getPlayer();
        int units = units(stack);

        // An empty brush fails on both sides, but the hint is sent only from the server.
        if (units <= 0) {
            if (player != null && !level.isClientSide)
                player.displayClientMessage(
                        Component.literal("La brocha esta vacia. Mojala en un bote de pintura."), true);
            return InteractionResult.FAIL;
        }

        if (level instanceof ServerLevel serverLevel) {
            // If PaintManager refuses the block, the unit is kept and the use fails.
            if (!PaintManager.paint(serverLevel, ctx.getClickedPos(), color(stack)))
                return InteractionResult.FAIL;
            // Creative players paint for free, while a use with no player still spends a unit.
            if (player == null || !player.getAbilities().instabuild)
                stack.set(PaintMod.PAINT_UNITS.get(), units - 1);
            serverLevel.playSound(null, ctx.getClickedPos(),
                    SoundEvents.SLIME_BLOCK_PLACE, SoundSource.BLOCKS, 0.6F, 1.3F);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    public boolean isBarVisible(ItemStack s) {
        return units(s) > 0;
    }

    @Override
    public int getBarWidth(ItemStack s) {
        // The item bar is 13 pixels wide: with a BRUSH_MAX of 32, 16 units give round(6.5) = 7
        // pixels.
        return Math.round(13.0F * units(s) / PaintMod.BRUSH_MAX);
    }

    @Override
    public int getBarColor(ItemStack s) {
        // The mask keeps the red, green and blue bytes and drops any alpha byte.
        return color(s) & 0xFFFFFF;
    }

    @Override
    public void appendHoverText(ItemStack s, TooltipContext c, List<Component> tip, TooltipFlag f) {
        int u = units(s);
        tip.add(Component.literal(u > 0
                ? "Pintura: " + Math.round(100.0F * u / PaintMod.BRUSH_MAX) + "%"
                : "Vacia"));
    }
}
