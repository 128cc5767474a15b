// Stand-in for Minecraft's ValueFirstEncoder (network.codec.ValueFirstEncoder), 1.21.1 intermediary name class_9143.
package net.minecraft;

@FunctionalInterface
public interface class_9143<O, T> {
    void encode(T value, O buf);
}
