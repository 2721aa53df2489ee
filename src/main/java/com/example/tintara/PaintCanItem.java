/*
 * Item form of the paint can, which places the can block. It reads the load from the stack's unit
 * and color components to draw a colored item bar and a percentage tooltip relative to CAN_MAX.
 */
package com.example.tintara;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

/**
 * Item del bote. Se coloca como bloque; la barra del inventario muestra la
 * carga con el color de la pintura.
 */
public class PaintCanItem extends BlockItem {
    public PaintCanItem(Block block, Item.Properties props) {
        super(block, props);
    }

    public static int units(ItemStack s) {
        return s.getOrDefault(PaintMod.PAINT_UNITS.get(), 0);
    }

    public static int color(ItemStack s) {
        return s.getOrDefault(PaintMod.PAINT_COLOR.get(), PaintColors.EMPTY_CAN);
    }

    @Override
    public boolean isBarVisible(ItemStack s) {
        return units(s) > 0;
    }

    @Override
    public int getBarWidth(ItemStack s) {
        // A stack without units hides the bar. With a CAN_MAX of 64, for example, 48 units give a
        // bar of round(9.75) = 10 pixels and a tooltip of 75%.
        return Math.round(13.0F * units(s) / PaintMod.CAN_MAX);
    }

    @Override
    public int getBarColor(ItemStack s) {
        return color(s) & 0xFFFFFF;
    }

    @Override
    public void appendHoverText(ItemStack s, TooltipContext c, List<Component> tip, TooltipFlag f) {
        int u = units(s);
        tip.add(Component.literal(u > 0
                ? "Pintura: " + Math.round(100.0F * u / PaintMod.CAN_MAX) + "%"
                : "Vacio"));
    }
}
