// Stand-in for Minecraft's SimpleCraftingRecipeSerializer: a recipe that stores only its crafting category.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

import java.util.Locale;

public class SimpleCraftingRecipeSerializer<T extends CustomRecipe> implements RecipeSerializer<T> {
    private final MapCodec<T> codec;

    public SimpleCraftingRecipeSerializer(Factory<T> factory) {
        // An unknown category throws here, where Minecraft's codec reports a decode error.
        codec = MapCodec.of((recipe, map) -> map.put("category", recipe.category().name().toLowerCase(Locale.ROOT)),
                map -> factory.create(CraftingBookCategory.valueOf(
                        String.valueOf(map.getOrDefault("category", "misc")).toUpperCase(Locale.ROOT))));
    }

    public MapCodec<T> codec() { return codec; }

    public interface Factory<T extends CustomRecipe> {
        T create(CraftingBookCategory category);
    }
}
