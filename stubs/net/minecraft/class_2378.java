// Stand-in for Minecraft's Registry (registry.Registry), 1.21.1 intermediary name class_2378.
// Stores id <-> value in insertion order; an id or a value can be registered once.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> {
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> idOf = new IdentityHashMap<>();

    class_2378() {
    }

    /** register: returns the registered value. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    /** registerReference: returns the entry that wraps the registered value. */
    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) {
        return registry.add(id, entry);
    }

    /** getOrEmpty */
    public Optional<T> method_17966(class_2960 id) {
        class_6880.class_6883<T> entry = byId.get(id);
        return entry == null ? Optional.empty() : Optional.of(entry.value);
    }

    synchronized class_6880.class_6883<T> add(class_2960 id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration for id " + id);
        if (idOf.containsKey(value)) throw new IllegalStateException("Value registered twice: " + value + " as " + id);
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(id, value);
        byId.put(id, entry);
        idOf.put(value, id);
        return entry;
    }

    /** The id a value was registered under, or null. */
    class_2960 idOf(T value) {
        return idOf.get(value);
    }
}
