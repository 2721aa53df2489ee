// Stand-in for NeoForge's ChunkEvent: events about a chunk of a level.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.Event;

public class ChunkEvent extends Event {
    private final Level level;
    private final LevelChunk chunk;

    public ChunkEvent(Level level, LevelChunk chunk) {
        this.level = level;
        this.chunk = chunk;
    }

    public Level getLevel() { return level; }

    public LevelChunk getChunk() { return chunk; }

    public static class Unload extends ChunkEvent {
        public Unload(Level level, LevelChunk chunk) { super(level, chunk); }
    }
}
