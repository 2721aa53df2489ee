/*
 * Supplies Jade's tooltip for paint can blocks: it reads the can's block entity and shows either
 * an empty label or a square in the paint's color followed by the fill percentage.
 */
package com.example.tintara.jade;

import com.example.tintara.PaintCanBE;
import com.example.tintara.PaintMod;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public enum PaintCanProvider implements IBlockComponentProvider {
    INSTANCE;

    private static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("tintara", "paint_can");

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        // Any block whose entity is not a paint can gets no line from this provider.
        if (!(accessor.getBlockEntity() instanceof PaintCanBE be)) return;
        if (be.units <= 0) {
            tooltip.add(Component.literal("Vacio"));
            return;
        }
        // Multiplying by a float first keeps the fraction before rounding, so units at a quarter
        // of CAN_MAX gives 25.
        int pct = Math.round(100f * be.units / PaintMod.CAN_MAX);
        // The mask drops the alpha byte so only the RGB part colors the square.
        int rgb = be.color & 0xFFFFFF;
        tooltip.add(Component.literal("\u25a0 ")
            .withStyle(Style.EMPTY.withColor(rgb))
            .append(Component.literal("Pintura: " + pct + "%")));
    }

    @Override
    public ResourceLocation getUid() { return UID; }
}
