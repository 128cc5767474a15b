// Stand-in for Minecraft's ItemStack (item.ItemStack), 1.21.1 intermediary name class_1799.
// An item, a count and its data components.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    private class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    private boolean isEmpty() {
        return this == field_8037 || item == null || count <= 0;
    }

    /** setCount */
    public void method_7939(int count) {
        this.count = count;
    }

    /** copy: an empty stack copies to EMPTY. */
    public class_1799 method_7972() {
        if (isEmpty()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /** get: the component's value, or null. */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    /** set: stores a component value and returns the previous one (or null). */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
