// Stand-in for Minecraft's RegistryEntry (registry.entry.RegistryEntry), 1.21.1 intermediary name class_6880.
package net.minecraft;

public interface class_6880<T> {
    /** RegistryEntry.Reference: a value registered under an id. */
    final class class_6883<T> implements class_6880<T> {
        final class_2960 id;
        final T value;

        class_6883(class_2960 id, T value) {
            this.id = id;
            this.value = value;
        }

        @Override
        public String toString() {
            return "Reference{" + id + "=" + value + "}";
        }
    }
}
