// Stand-in for NeoForge's DeferredItem: a deferred item.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Lacks NeoForge's toStack and ItemLike.
 */
public class DeferredItem<T extends Item> extends DeferredHolder<Item, T> {
    public DeferredItem(ResourceLocation id, Supplier<? extends T> factory) { super(id, factory); }
}
