// Stand-in for Minecraft's ComponentType (component.ComponentType), 1.21.1 intermediary name class_9331.
// A key for one kind of item data, typed by its value.
package net.minecraft;

public final class class_9331<T> {
    private final String name;

    class_9331(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
