// Stand-in for Minecraft's GameRules (world.GameRules), 1.21.1 intermediary name class_1928.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_1928 {
    private static final Map<class_4313<?>, class_4314<?>> RULE_TYPES = new LinkedHashMap<>();
    private final Map<class_4313<?>, class_4315<?>> rules = new HashMap<>();

    /** Records a rule key with its category and type; every GameRules made later holds a rule for it. */
    public static synchronized <T extends class_4315<T>> class_4313<T> register(String name, class_5198 category, class_4314<T> type) {
        class_4313<T> key = new class_4313<>(name, category);
        for (class_4313<?> k : RULE_TYPES.keySet()) {
            if (k.getName().equals(name)) throw new IllegalStateException("Duplicate game rule registration for " + name);
        }
        RULE_TYPES.put(key, type);
        return key;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends class_4315<T>> T get(class_4313<T> key) {
        // Rules are built on first get and an unknown key throws here; the public GameRules builds
        // every rule in its constructor and gives null for an unknown key.
        return (T) rules.computeIfAbsent(key, k -> {
            class_4314<?> type = RULE_TYPES.get(k);
            if (type == null) throw new IllegalArgumentException("Unknown game rule " + k.getName());
            return type.createRule();
        });
    }

    public boolean method_8355(class_4313<class_4310> key) {
        return get(key).get();
    }

    public static final class class_4313<T extends class_4315<T>> {
        private final String name;

        /**
         * The category is dropped here; the public Key keeps it for getCategory.
         */
        public class_4313(String name, class_5198 category) {
            this.name = name;
        }

        public String getName() { return name; }

        @Override
        public String toString() { return name; }
    }

    public static class class_4314<T extends class_4315<T>> {
        private final Supplier<T> factory;

        public class_4314(Supplier<T> factory) {
            this.factory = factory;
        }

        public T createRule() { return factory.get(); }
    }

    public abstract static class class_4315<T extends class_4315<T>> {
    }

    public static class class_4310 extends class_4315<class_4310> {
        private boolean value;

        public class_4310(boolean value) {
            this.value = value;
        }

        public static class_4314<class_4310> create(boolean initialValue) {
            return new class_4314<>(() -> new class_4310(initialValue));
        }

        public boolean get() { return value; }
        public void set(boolean value) { this.value = value; }
    }

    /** Rule categories: field_24094 PLAYER, field_24095 MOBS. */
    public enum class_5198 {
        field_24094, field_24095
    }
}
