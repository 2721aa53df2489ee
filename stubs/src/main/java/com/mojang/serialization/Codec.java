// Stand-in for Mojang's Codec: encodes a value to a plain tree of maps, lists and numbers and decodes it back.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = of(value -> value, tree -> ((Number) tree).intValue());
    Codec<Long> LONG = of(value -> value, tree -> ((Number) tree).longValue());

    Object encode(A value);

    A decode(Object tree);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object tree) { return decoder.apply(tree); }
        };
    }

    default Codec<List<A>> listOf() {
        return of(list -> list.stream().map(this::encode).toList(),
                tree -> ((List<?>) tree).stream().map(this::decode).toList());
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((value, map) -> map.put(name, encode(value)), map -> decode(map.get(name)));
    }
}
