/*
 * Server-to-client packet carrying one chunk batch of paint as two lists, longs named pos and ints
 * named col. The codec writes pos first and col second, and each list has a length prefix with
 * var-length elements.
 */
package com.example.tintara;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record PaintPayload(List<Long> pos, List<Integer> col) implements CustomPacketPayload {

    /**
     * The tintara:paint id is the key PaintMod uses to register this payload's codec and handler.
     */
    public static final Type<PaintPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(PaintMod.MODID, "paint"));

    public static final StreamCodec<ByteBuf, PaintPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_LONG.apply(ByteBufCodecs.list()), PaintPayload::pos,
            ByteBufCodecs.VAR_INT.apply(ByteBufCodecs.list()), PaintPayload::col,
            PaintPayload::new);

    /**
     * The network layer finds the codec registered for a payload through the type returned here.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
