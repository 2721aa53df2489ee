// Stand-in for Mojang's RecordCodecBuilder: a codec for a record of named fields, each read through its getter.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        /**
         * Only pairs can be grouped here; Mojang's group takes one to sixteen fields.
         */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b) {
            return new P2<>(a, b);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b) {
        @SuppressWarnings("unchecked")
        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            // Builds a plain-map codec without DynamicOps or DataResult, unlike Mojang's.
            return Codec.of(value -> {
                Map<String, Object> map = new LinkedHashMap<>();
                a.field.encode(a.getter.apply(value), map);
                b.field.encode(b.getter.apply(value), map);
                return map;
            }, tree -> {
                Map<String, Object> map = (Map<String, Object>) tree;
                return constructor.apply(a.field.decode(map), b.field.decode(map));
            });
        }
    }
}
