// Stand-in for Minecraft's ByteBufCodecs: var-longs, var-ints (7 bits a byte) and lists, as real bytes on a netty ByteBuf.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Long> VAR_LONG = new StreamCodec<>() {
        // No length cap: Minecraft rejects a var-long over 10 bytes and a var-int over 5; this
        // reads on until a byte's high bit is clear.
        public Long decode(ByteBuf buf) {
            long value = 0;
            for (int shift = 0; ; shift += 7) {
                byte b = buf.readByte();
                value |= (long) (b & 0x7F) << shift;
                if (b >= 0) return value;
            }
        }

        public void encode(ByteBuf buf, Long value) {
            long v = value;
            for (; (v & ~0x7FL) != 0; v >>>= 7) buf.writeByte((int) (v & 0x7F) | 0x80);
            buf.writeByte((int) v);
        }
    };

    StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        public Integer decode(ByteBuf buf) { return VAR_LONG.decode(buf).intValue(); }

        public void encode(ByteBuf buf, Integer value) { VAR_LONG.encode(buf, value & 0xFFFFFFFFL); }
    };

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> new StreamCodec<>() {
            public List<V> decode(B buf) {
                int size = VAR_INT.decode(buf);
                List<V> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) list.add(codec.decode(buf));
                return list;
            }

            public void encode(B buf, List<V> list) {
                VAR_INT.encode(buf, list.size());
                for (V v : list) codec.encode(buf, v);
            }
        };
    }
}
