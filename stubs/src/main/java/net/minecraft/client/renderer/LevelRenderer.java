// Stand-in for Minecraft's LevelRenderer: the sections that wait to be rebuilt.
package net.minecraft.client.renderer;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.SectionPos;

public class LevelRenderer {
    public final Set<Long> dirtySections = new HashSet<>();

    public void setSectionDirty(int x, int y, int z) { dirtySections.add(SectionPos.asLong(x, y, z)); }
}
