// Stand-in for Minecraft's CustomRecipe: a crafting recipe whose rules are its own code.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class CustomRecipe {
    private final CraftingBookCategory category;

    public CustomRecipe(CraftingBookCategory category) { this.category = category; }

    public CraftingBookCategory category() { return category; }

    public abstract boolean matches(CraftingInput input, Level level);

    public abstract ItemStack assemble(CraftingInput input, HolderLookup.Provider registries);

    public abstract boolean canCraftInDimensions(int width, int height);

    public boolean isSpecial() { return true; }

    public NonNullList<Ingredient> getIngredients() { return NonNullList.of(Ingredient.EMPTY); }

    public ItemStack getResultItem(HolderLookup.Provider registries) { return ItemStack.EMPTY; }

    public abstract RecipeSerializer<?> getSerializer();
}
