/*
 * Supplies a Jade tooltip line for any block that PaintClient reports a color at, showing a square
 * in that color and its hex code.
 */
package com.example.tintara.jade;

import com.example.tintara.PaintClient;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public enum PaintedBlockProvider implements IBlockComponentProvider {
    INSTANCE;

    private static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("tintara", "painted_block");

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        int rgb = PaintClient.colorAt(accessor.getPosition());
        // A negative result means no paint color at this position, so no line is added.
        if (rgb < 0) return;
        // %06X pads to six uppercase hex digits, so 0x00A0FF shows as #00A0FF.
        tooltip.add(Component.literal("\u25a0 ")
            .withStyle(Style.EMPTY.withColor(rgb))
            .append(Component.literal(String.format("Pintado #%06X", rgb & 0xFFFFFF))));
    }

    @Override
    public ResourceLocation getUid() { return UID; }
}
