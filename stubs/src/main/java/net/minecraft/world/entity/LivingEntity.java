// Stand-in for Minecraft's LivingEntity: a main hand, the item in use and the ticks it has left.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private ItemStack mainHand = ItemStack.EMPTY;
    private int useItemRemaining;

    protected LivingEntity(Level level) { super(null, level); }

    public ItemStack getItemInHand(InteractionHand hand) { return mainHand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { mainHand = stack; }

    public void startUsingItem(InteractionHand hand) { useItemRemaining = mainHand.getItem().getUseDuration(mainHand, this); }

    public void stopUsingItem() { useItemRemaining = 0; }

    public boolean isUsingItem() { return useItemRemaining > 0; }

    // One tick of use: the item sees the ticks left, then one is spent.
    public void updateUsingItem() { mainHand.getItem().onUseTick(level, this, mainHand, useItemRemaining--); }
}
