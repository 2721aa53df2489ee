// Stand-in for Minecraft's Item: the callbacks that the mod overrides, with their vanilla defaults.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class Item {
    /**
     * Properties are ignored here, stack size included.
     */
    public Item(Properties properties) {}

    public String getDescriptionId() { return "item." + Registries.ITEM.getKey(this).toLanguageKey(); }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remaining) {}

    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }

    public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.NONE; }

    /**
     * Fixed values here; Minecraft shows a bar on damaged stacks, sized and coloured by the
     * durability left.
     */
    public boolean isBarVisible(ItemStack stack) { return false; }

    public int getBarWidth(ItemStack stack) { return 0; }

    public int getBarColor(ItemStack stack) { return 0; }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        public Properties stacksTo(int max) { return this; }
    }
}
