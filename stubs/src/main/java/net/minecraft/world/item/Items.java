// Stand-in for Minecraft's Items: air, stone, the items that PaintColors names and one dye a colour, under their ids.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item STONE = register("stone", new BlockItem(Blocks.STONE, new Item.Properties()));
    /**
     * Redstone, carrot, nether wart, kelp, cactus and sand are plain items here, though each
     * places a block in Minecraft.
     */
    public static final Item REDSTONE = register("redstone");
    public static final Item BEETROOT = register("beetroot");
    public static final Item CARROT = register("carrot");
    public static final Item GOLD_NUGGET = register("gold_nugget");
    public static final Item GLOWSTONE_DUST = register("glowstone_dust");
    public static final Item SLIME_BALL = register("slime_ball");
    public static final Item KELP = register("kelp");
    public static final Item CACTUS = register("cactus");
    public static final Item EMERALD = register("emerald");
    public static final Item PRISMARINE_SHARD = register("prismarine_shard");
    public static final Item SNOWBALL = register("snowball");
    public static final Item LAPIS_LAZULI = register("lapis_lazuli");
    public static final Item AMETHYST_SHARD = register("amethyst_shard");
    public static final Item CHORUS_FRUIT = register("chorus_fruit");
    public static final Item NETHER_WART = register("nether_wart");
    public static final Item COPPER_INGOT = register("copper_ingot");
    public static final Item SAND = register("sand");
    public static final Item IRON_NUGGET = register("iron_nugget");
    public static final Item COAL = register("coal");

    static {
        // Dyes get no field here; Minecraft has one per colour, such as Items.RED_DYE.
        for (DyeColor color : DyeColor.values()) register(color.getName() + "_dye", new DyeItem(color, new Item.Properties()));
    }

    private Items() {}

    private static Item register(String id) { return register(id, new Item(new Item.Properties())); }

    private static Item register(String id, Item item) { return Registries.ITEM.register(ResourceLocation.parse(id), item); }
}
