/*
 * Crafting recipe that merges exactly two loaded single-color paint bombs of different colors into
 * one bomb carrying both colors and their pooled units. The game calls matches to accept the grid
 * and then assemble to build the result. Both methods scan the slots in the same order, so the
 * first non-empty stack supplies the first color and the second stack supplies the other.
 * getIngredients and getResultItem only give the recipe book a fixed example.
 */
package com.example.tintara;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Dos bombas unicolor cargadas y de distinto color en la mesa → una bicolor.
 */
public class BicolorBombRecipe extends CustomRecipe {
    public BicolorBombRecipe(CraftingBookCategory category) {
        super(category);
    }

    /**
     * A stack qualifies only if it is a paint bomb with a first color, no second color and at
     * least one unit, so bicolor or empty bombs are rejected.
     */
    private static boolean valid(ItemStack s) {
        return s.is(PaintMod.PAINT_BOMB.get())
                && s.has(PaintMod.PAINT_COLOR.get())
                && !s.has(PaintMod.PAINT_COLOR2.get())
                && BrushItem.units(s) > 0;
    }

    @Override
    public boolean matches(CraftingInput in, Level level) {
        ItemStack a = ItemStack.EMPTY, b = ItemStack.EMPTY;
        for (int i = 0; i < in.size(); i++) {
            ItemStack s = in.getItem(i);
            if (s.isEmpty()) continue;
            // A third non-empty slot ends the match at once. Fewer than two stacks leave b empty,
            // which valid rejects.
            if (a.isEmpty()) a = s;
            else if (b.isEmpty()) b = s;
            else return false;
        }
        return valid(a) && valid(b) && BrushItem.color(a) != BrushItem.color(b);
    }

    @Override
    public ItemStack assemble(CraftingInput in, HolderLookup.Provider regs) {
        ItemStack a = ItemStack.EMPTY, b = ItemStack.EMPTY;
        for (int i = 0; i < in.size(); i++) {
            ItemStack s = in.getItem(i);
            if (s.isEmpty()) continue;
            // assemble relies on matches having already guaranteed exactly two stacks, so it does
            // not repeat the third-slot check.
            if (a.isEmpty()) a = s;
            else b = s;
        }
        ItemStack out = new ItemStack(PaintMod.PAINT_BOMB.get());
        out.set(PaintMod.PAINT_COLOR.get(), BrushItem.color(a));
        out.set(PaintMod.PAINT_COLOR2.get(), BrushItem.color(b));
        // Units are summed and capped: if BOMB_MAX were 16, bombs with 10 and 9 units would give
        // 16, and the other 3 would be lost.
        out.set(PaintMod.PAINT_UNITS.get(), Math.min(PaintMod.BOMB_MAX,
                BrushItem.units(a) + BrushItem.units(b)));
        return out;
    }

    @Override
    public boolean canCraftInDimensions(int w, int h) {
        // Any grid with at least two slots fits, including the 2x2 inventory grid.
        return w * h >= 2;
    }

    @Override
    public boolean isSpecial() {
        return false;
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        // Solo para el libro de recetas: "cualquier bomba + cualquier bomba".
        return NonNullList.of(Ingredient.EMPTY,
                Ingredient.of(PaintMod.PAINT_BOMB.get()),
                Ingredient.of(PaintMod.PAINT_BOMB.get()));
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider regs) {
        ItemStack s = new ItemStack(PaintMod.PAINT_BOMB.get());
        // The recipe book shows a fixed red and blue bomb at full load, not the result of any
        // actual grid.
        s.set(PaintMod.PAINT_COLOR.get(), PaintColors.rgb(DyeColor.RED));
        s.set(PaintMod.PAINT_COLOR2.get(), PaintColors.rgb(DyeColor.BLUE));
        s.set(PaintMod.PAINT_UNITS.get(), PaintMod.BOMB_MAX);
        return s;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return PaintMod.BICOLOR_RECIPE.get();
    }
}
