// Stand-in for Minecraft's DataComponentType: the key of an item stack component; the stand-in saves and sends no stacks.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;

public final class DataComponentType<T> {
    public static <T> Builder<T> builder() { return new Builder<>(); }

    public static final class Builder<T> {
        public Builder<T> persistent(Codec<T> codec) { return this; }

        public Builder<T> networkSynchronized(StreamCodec<? super ByteBuf, T> codec) { return this; }

        public DataComponentType<T> build() { return new DataComponentType<>(); }
    }
}
