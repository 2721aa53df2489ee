/*
 * Holds one chunk's paint as a primitive map from packed block position to color, where a missing
 * position reads as -1. The codec stores it as two parallel lists, and toPayloads cuts it into
 * PaintPayloads of at most BATCH entries for sending.
 */
package com.example.tintara;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;

import java.util.ArrayList;
import java.util.List;

/** Per-chunk data attachment: packed block position -> paint color. */
public class PaintData {
    public final Long2IntOpenHashMap map = new Long2IntOpenHashMap();

    public PaintData() { map.defaultReturnValue(-1); }

    /**
     * Pairs the lists by index, so col needs at least as many entries as pos.
     */
    private PaintData(List<Long> pos, List<Integer> col) {
        this();
        for (int i = 0; i < pos.size(); i++) map.put(pos.get(i), col.get(i));
    }

    /**
     * The two lists come from the key and value views of the same map and rely on both iterating
     * it in the same order to stay index-aligned.
     */
    public static final Codec<PaintData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.LONG.listOf().fieldOf("pos").forGetter(d -> new ArrayList<>(d.map.keySet())),
            Codec.INT.listOf().fieldOf("col").forGetter(d -> new ArrayList<>(d.map.values()))
    ).apply(i, PaintData::new));

    /** Maximum entries per payload. */
    private static final int BATCH = 4000;

    /**
     * 9000 entries give payloads of 4000, 4000 and 1000; an empty map gives an empty list. Fresh
     * lists after each full batch keep earlier payloads from sharing them.
     */
    public List<PaintPayload> toPayloads() {
        List<PaintPayload> out = new ArrayList<>();
        List<Long> pos = new ArrayList<>();
        List<Integer> col = new ArrayList<>();
        for (var e : map.long2IntEntrySet()) {
            pos.add(e.getLongKey());
            col.add(e.getIntValue());
            if (pos.size() >= BATCH) {
                out.add(new PaintPayload(pos, col));
                pos = new ArrayList<>();
                col = new ArrayList<>();
            }
        }
        if (!pos.isEmpty()) out.add(new PaintPayload(pos, col));
        return out;
    }
}
