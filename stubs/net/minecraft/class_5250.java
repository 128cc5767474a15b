// Stand-in for Minecraft's MutableText (text.MutableText), 1.21.1 intermediary name class_5250.
// Holds its literal string or translation key + arguments, a style and any appended parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** setStyle */
    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    /** formatted */
    public class_5250 method_27692(class_124 formatting) {
        this.style = style.withFormatting(formatting);
        return this;
    }

    /** withColor (0xRRGGBB, any alpha ignored) */
    public class_5250 method_54663(int color) {
        this.style = style.withColor(color & 0xFFFFFF);
        return this;
    }

    class_5250 append(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /** The loaded language: translation key to its %s template; the host fills it. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    /** The literal, or the translation of the key (the key itself where none is loaded), followed by the appended parts. */
    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(literal != null ? literal : translate());
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    private String translate() {
        String template = LANGUAGE.get(key);
        if (template == null) return key;
        Object[] strings = new Object[args.length];
        for (int i = 0; i < args.length; i++) strings[i] = args[i] instanceof class_2561 text ? text.getString() : String.valueOf(args[i]);
        try {
            return String.format(template, strings);
        } catch (IllegalFormatException e) {
            return template;
        }
    }

    @Override
    public String toString() {
        return (literal != null ? "literal{" + literal + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}")
                + (siblings.isEmpty() ? "" : "[siblings=" + siblings + "]");
    }
}
