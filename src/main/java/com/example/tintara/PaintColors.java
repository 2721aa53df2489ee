package com.example.tintara;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/** Paint RGB values for dyes and other paint ingredients. Dye colors come from a fixed palette
 *  indexed by dye ordinal; non-dye paints live in the map below. */
public final class PaintColors {
    private PaintColors() {}

    /**
     * Sixteen entries indexed by DyeColor ordinal, so their order must follow the enum's
     * declaration order. An ordinal past 15 throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] PALETTE = {
        0xF2F2F2, 0xF28A12, 0xD13FC8, 0x3FB5E8,
        0xF0C419, 0x6FCF1F, 0xF58FB5, 0x555B61,
        0xA0A5AA, 0x14A5B5, 0x8A2BD2, 0x2447D6,
        0x7A4A24, 0x2EA82E, 0xC81E1E, 0x1C1C1E,
    };

    /** Brush bristle color when no paint is loaded. */
    public static final int EMPTY_BRISTLES = 0xE6D5B0;
    /** Can body color when no paint is loaded. */
    public static final int EMPTY_CAN = 0x5A5A5A;

    private static Map<Item, Integer> extra;

    /** Non-dye -> paint RGB map (built once). */
    public static synchronized Map<Item, Integer> extra() {
        if (extra == null) {
            Map<Item, Integer> m = new LinkedHashMap<>();
            m.put(Items.REDSTONE,        0x9E1B1B);
            m.put(Items.BEETROOT,        0xE0246F);
            m.put(Items.CARROT,          0xE0620A);
            m.put(Items.GOLD_NUGGET,     0xE8B923);
            m.put(Items.GLOWSTONE_DUST,  0xFFE97A);
            m.put(Items.SLIME_BALL,      0x7BE35A);
            m.put(Items.KELP,            0x5F7A2B);
            m.put(Items.CACTUS,          0x1E6B2E);
            m.put(Items.EMERALD,         0x0FA958);
            m.put(Items.PRISMARINE_SHARD,0x2CC3A8);
            m.put(Items.SNOWBALL,        0xBFE9F5);
            m.put(Items.LAPIS_LAZULI,    0x1A3A8F);
            m.put(Items.AMETHYST_SHARD,  0x9B59D0);
            m.put(Items.CHORUS_FRUIT,    0x5B2C83);
            m.put(Items.NETHER_WART,     0x7A1F2B);
            m.put(Items.COPPER_INGOT,    0xC96A3B);
            m.put(Items.SAND,            0xE6D3A1);
            m.put(Items.IRON_NUGGET,     0xC8CCD0);
            m.put(Items.COAL,            0x3A3D42);
            extra = m;
        }
        return extra;
    }

    /** Paint RGB for a vanilla dye color. */
    public static int rgb(DyeColor color) {
        return PALETTE[color.ordinal()];
    }

    /**
     * Dyes take priority. Returns null for items that are neither dyes nor in the extra map.
     */
    public static Integer fromItem(Item item) {
        if (item instanceof DyeItem dye) return rgb(dye.getDyeColor());
        return extra().get(item);
    }
}
