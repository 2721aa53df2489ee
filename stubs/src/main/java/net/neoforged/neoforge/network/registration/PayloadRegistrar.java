// Stand-in for NeoForge's PayloadRegistrar: keeps each payload type's codec and handler; a payload is delivered
// by encoding it to bytes, decoding a copy and handing the copy to the handler, whose work runs at once.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<CustomPacketPayload.Type<?>, Entry<?>> ENTRIES = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        ENTRIES.put(type, new Entry<>(codec, handler));
        return this;
    }

    public static void deliver(CustomPacketPayload payload) { ENTRIES.get(payload.type()).deliver(payload); }

    private record Entry<T extends CustomPacketPayload>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        void deliver(CustomPacketPayload payload) {
            ByteBuf buf = Unpooled.buffer();
            codec.encode(buf, (T) payload);
            handler.handle(codec.decode(buf), Runnable::run);
        }
    }
}
