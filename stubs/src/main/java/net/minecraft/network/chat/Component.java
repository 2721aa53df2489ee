// Stand-in for Minecraft's Component: literal or translated text, with a style and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Component {
    // The loaded language: the game fills it from the mods' lang files.
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final boolean translate;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    private Component(String text, boolean translate) {
        this.text = text;
        this.translate = translate;
    }

    public static Component literal(String text) { return new Component(text, false); }

    public static Component translatable(String key) { return new Component(key, true); }

    public Component withStyle(Style style) {
        this.style = style;
        return this;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Style getStyle() { return style; }

    public String getString() {
        StringBuilder s = new StringBuilder(translate ? LANGUAGE.getOrDefault(text, text) : text);
        siblings.forEach(c -> s.append(c.getString()));
        return s.toString();
    }
}
