// Stand-in for Minecraft's HolderLookup: only the Provider type that recipes and block entities are handed.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}
