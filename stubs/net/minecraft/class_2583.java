// Stand-in for Minecraft's Style (text.Style), 1.21.1 intermediary name class_2583.
// Immutable: a colour, italic, and the formatting last applied (null where unset).
package net.minecraft;

public final class class_2583 {
    /** EMPTY */
    public static final class_2583 field_24360 = new class_2583(null, null, null);

    final Integer color;
    final Boolean italic;
    final class_124 formatting;

    private class_2583(Integer color, Boolean italic, class_124 formatting) {
        this.color = color;
        this.italic = italic;
        this.formatting = formatting;
    }

    /** withItalic */
    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, italic, formatting);
    }

    class_2583 withColor(int color) {
        return new class_2583(color, italic, formatting);
    }

    class_2583 withFormatting(class_124 formatting) {
        return new class_2583(color, italic, formatting);
    }

    @Override
    public String toString() {
        return "Style{color=" + color + ", italic=" + italic + ", formatting=" + formatting + "}";
    }
}
