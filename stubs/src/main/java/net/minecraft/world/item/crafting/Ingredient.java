// Stand-in for Minecraft's Ingredient: the items that fit a slot.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.Item;

public record Ingredient(List<Item> items) {
    public static final Ingredient EMPTY = of();

    public static Ingredient of(Item... items) { return new Ingredient(List.of(items)); }
}
