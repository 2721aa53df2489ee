package com.example.tintara;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Bomba de pintura. Clic derecho la lanza; al estallar pinta alrededor del
 * impacto con su carga. Se recarga en un bote de pintura.
 */
public class PaintBombItem extends Item implements PaintTool {

    public PaintBombItem(Properties props) {
        super(props);
    }

    @Override
    public int maxUnits() {
        return PaintMod.BOMB_MAX;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (BrushItem.units(stack) <= 0) {
            if (!level.isClientSide) {
                player.displayClientMessage(Component.literal("La bomba esta vacia. Cargala en un bote de pintura."), true);
            }
            return InteractionResultHolder.fail(stack);
        }
        // Only the server spawns the bomb. It carries a copy of the stack, so its colours and load go with it.
        if (!level.isClientSide) {
            PaintBombEntity bomb = new PaintBombEntity(level, player);
            bomb.setItem(stack);
            bomb.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
            level.addFreshEntity(bomb);
            // Creative players keep the bomb.
            if (!player.getAbilities().instabuild) stack.shrink(1);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
