// Stand-in for NeoForge's RegisterColorHandlersEvent: mods register the tints of their items and blocks.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.neoforged.bus.api.Event;

/**
 * Colors only go into maps here; NeoForge passes them to the game's color registries.
 */
public class RegisterColorHandlersEvent extends Event {
    public static class Item extends RegisterColorHandlersEvent {
        public final Map<net.minecraft.world.item.Item, ItemColor> colors = new HashMap<>();

        public void register(ItemColor color, net.minecraft.world.item.Item... items) {
            for (var item : items) colors.put(item, color);
        }
    }

    public static class Block extends RegisterColorHandlersEvent {
        public final Map<net.minecraft.world.level.block.Block, BlockColor> colors = new HashMap<>();

        public void register(BlockColor color, net.minecraft.world.level.block.Block... blocks) {
            for (var block : blocks) colors.put(block, color);
        }
    }
}
