/*
 * Draws an overlay on paint tool slots: a swatch of the loaded color, or gray when the tool has no
 * units or no color, and a second swatch below it when a secondary color is set. It also draws a
 * vertical bar at the slot's right edge whose fill height follows units relative to the tool's
 * maximum.
 */
package com.example.tintara;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.IItemDecorator;

/**
 * Paint-slot swatches + capacity bar on paint tools. Row 1 = loaded color, row 2 = secondary
 * color. Empty slots are dark gray.
 */
public final class PaintDecorator implements IItemDecorator {
    public static final PaintDecorator INSTANCE = new PaintDecorator();

    /**
     * A 5x5 black square with a 3x3 interior in the given color, or gray for null.
     */
    private static void swatch(GuiGraphics g, int x, int y, Integer rgb) {
        g.fill(x, y, x + 5, y + 5, 0xFF000000);
        g.fill(x + 1, y + 1, x + 4, y + 4, rgb == null ? 0xFF6B6B6B : 0xFF000000 | rgb);
    }

    @Override
    public boolean render(GuiGraphics g, Font font, ItemStack stack, int x, int y) {
        if (!(stack.getItem() instanceof PaintTool tool)) return false;
        int units = BrushItem.units(stack);
        Integer c1 = stack.get(PaintMod.PAINT_COLOR.get());
        Integer c2 = stack.get(PaintMod.PAINT_COLOR2.get());
        boolean loaded = units > 0 && c1 != null;

        swatch(g, x, y, loaded ? c1 : null);            // row 1: loaded color
        if (loaded && c2 != null) swatch(g, x, y + 5, c2); // row 2: secondary color

        // Units are capped at the maximum, so h stays within 0..11; 30 of 60 units gives
        // round(5.5) = 6.
        int h = Math.round(11f * Math.min(units, tool.maxUnits()) / tool.maxUnits());
        // A dark track behind the bar; the fill grows upward from y+13 in a one-pixel column.
        g.fill(x + 13, y + 2, x + 16, y + 14, 0xFF000000);
        if (loaded && h > 0) g.fill(x + 14, y + 13 - h, x + 15, y + 13, 0xFF000000 | c1);
        return false;
    }
}
