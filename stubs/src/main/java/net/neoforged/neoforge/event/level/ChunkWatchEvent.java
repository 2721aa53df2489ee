// Stand-in for NeoForge's ChunkWatchEvent: a chunk and the player it concerns.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.Event;

/**
 * Carries no level or chunk position, unlike NeoForge's event.
 */
public class ChunkWatchEvent extends Event {
    private final Player player;
    private final LevelChunk chunk;

    public ChunkWatchEvent(Player player, LevelChunk chunk) {
        this.player = player;
        this.chunk = chunk;
    }

    public Player getPlayer() { return player; }

    public LevelChunk getChunk() { return chunk; }

    public static class Sent extends ChunkWatchEvent {
        public Sent(Player player, LevelChunk chunk) { super(player, chunk); }
    }
}
