// Stand-in for NeoForge's AttachmentType: data attached to a chunk, made from its default and saved with its codec
// when it has one.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public final class AttachmentType<T> {
    public final Supplier<T> defaultValue;
    public Codec<T> serializer;

    private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(new AttachmentType<>(defaultValue)); }

    public record Builder<T>(AttachmentType<T> type) {
        public Builder<T> serialize(Codec<T> codec) {
            type.serializer = codec;
            return this;
        }

        public AttachmentType<T> build() { return type; }
    }
}
