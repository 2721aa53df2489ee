/*
 * Stores paint on the server in each chunk's PAINT attachment and tells players tracking that
 * chunk through PaintPayloads. Painting goes through Batch, which records changes per chunk and
 * sends one payload per chunk on flush. remove sends a single entry with color -1, which the
 * client treats as a removal.
 */
package com.example.tintara;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.network.PacketDistributor;

/** Server-side paint store on the chunk attachment + tracker broadcast. */
public final class PaintManager {
    private PaintManager() {}

    /** Single-op convenience. */
    public static boolean paint(ServerLevel level, BlockPos pos, int color) {
        // A one-entry batch, flushed at once so the change is sent immediately.
        Batch b = new Batch(level);
        boolean ok = b.paint(pos, color);
        b.flush();
        return ok;
    }

    public static boolean remove(ServerLevel level, BlockPos pos) {
        LevelChunk chunk = level.getChunkAt(pos);
        // Checking hasData first avoids creating an empty attachment for a chunk with no paint.
        if (!chunk.hasData(PaintMod.PAINT)) return false;
        // remove returns the map's default -1 when the position was not painted.
        if (chunk.getData(PaintMod.PAINT).map.remove(pos.asLong()) == -1) return false;
        chunk.setUnsaved(true);
        PacketDistributor.sendToPlayersTrackingChunk(level, chunk.getPos(),
                new PaintPayload(List.of(pos.asLong()), List.of(-1)));
        return true;
    }

    /** Accumulates paint ops and broadcasts one packet per chunk. */
    public static final class Batch {
        private final ServerLevel level;
        private final Map<ChunkPos, List<Long>> pos = new HashMap<>();
        private final Map<ChunkPos, List<Integer>> col = new HashMap<>();

        public Batch(ServerLevel level) { this.level = level; }

        /**
         * Returns false for air, blocks that are not MODEL-rendered or have no collision shape,
         * and blocks that already hold the same color, so no redundant entry is queued. getData
         * creates the attachment when absent.
         */
        public boolean paint(BlockPos p, int color) {
            BlockState st = level.getBlockState(p);
            // Only non-air, model-rendered blocks with a collision shape take paint.
            if (st.isAir()
                    || st.getRenderShape() != RenderShape.MODEL
                    || st.getCollisionShape(level, p).isEmpty()) return false;
            LevelChunk chunk = level.getChunkAt(p);
            if (chunk.hasData(PaintMod.PAINT) && chunk.getData(PaintMod.PAINT).map.get(p.asLong()) == color) return false;
            chunk.getData(PaintMod.PAINT).map.put(p.asLong(), color);
            chunk.setUnsaved(true);
            // Positions and colors are appended in lockstep per chunk so their indexes line up in
            // the payload.
            pos.computeIfAbsent(chunk.getPos(), k -> new ArrayList<>()).add(p.asLong());
            col.computeIfAbsent(chunk.getPos(), k -> new ArrayList<>()).add(color);
            return true;
        }

        /**
         * One payload goes to each chunk's trackers. Clearing afterward lets the batch be reused;
         * a batch with no successful paints sends nothing.
         */
        public void flush() {
            for (var e : pos.entrySet())
                PacketDistributor.sendToPlayersTrackingChunk(level, e.getKey(),
                        new PaintPayload(e.getValue(), col.get(e.getKey())));
            pos.clear(); col.clear();
        }
    }
}
