// Stand-in for Minecraft's NonNullList: a list made of its elements.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public class NonNullList<E> extends ArrayList<E> {
    @SafeVarargs
    public static <E> NonNullList<E> of(E defaultValue, E... elements) {
        NonNullList<E> list = new NonNullList<>();
        list.addAll(List.of(elements));
        return list;
    }
}
