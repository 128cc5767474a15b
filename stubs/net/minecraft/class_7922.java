// Stand-in for Minecraft's DefaultedRegistry (registry.DefaultedRegistry), 1.21.1 intermediary name class_7922.
// A registry with a default id (what the host falls back to for unknown ids).
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
    private final class_2960 defaultId;

    class_7922(class_2960 defaultId) {
        this.defaultId = defaultId;
    }
}
