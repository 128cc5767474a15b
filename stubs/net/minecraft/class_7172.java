// Stand-in for Minecraft's SimpleOption (client.option.SimpleOption), 1.21.1 intermediary name class_7172.
package net.minecraft;

import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Consumer;

public class class_7172<T> {
    private final String key;
    private final class_7277<T> tooltipFactory;
    private final BiFunction<class_2561, T, class_2561> valueTextGetter;
    private final class_7174 callbacks;
    private final T defaultValue;
    private final Consumer<T> changeCallback;
    private T value;

    public class_7172(String key, class_7277<T> tooltipFactory, BiFunction<class_2561, T, class_2561> valueTextGetter,
                      class_7174 callbacks, T defaultValue, Consumer<T> changeCallback) {
        this.key = key;
        this.tooltipFactory = tooltipFactory;
        this.valueTextGetter = valueTextGetter;
        this.callbacks = callbacks;
        this.defaultValue = defaultValue;
        this.changeCallback = changeCallback;
        this.value = defaultValue;
    }

    public static class_7172<Boolean> method_41749(String key, class_7277<Boolean> tooltipFactory, boolean defaultValue) {
        return new class_7172<>(key, tooltipFactory, (text, value) -> text, null, defaultValue, value -> {});
    }

    public static <T> class_7277<T> method_42717(class_2561 text) {
        return value -> class_7919.method_47407(text);
    }

    public T method_41753() { return value; }

    /** createWidget: a button showing the option's name and value. */
    public class_339 method_18520(class_315 options, int x, int y, int width) {
        return new class_339(x, y, width, 20, valueTextGetter.apply(class_2561.method_43471(key), value)) {};
    }

    /** Stores the value and runs the change callback when it differs from the old one. */
    public void method_41748(T value) {
        if (!Objects.equals(this.value, value)) {
            this.value = value;
            changeCallback.accept(value);
        }
    }

    /** Gives the tooltip for a value. */
    @FunctionalInterface
    public interface class_7277<T> {
        class_7919 apply(T value);
    }

    /** Integer slider bounds, both ends included. */
    public record class_7174(int minInclusive, int maxInclusive) {
    }
}
