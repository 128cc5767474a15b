// Stand-in for Minecraft's MapIdComponent (component.type.MapIdComponent), 1.21.1 intermediary name class_9209.
package net.minecraft;

public record class_9209(int id) {
}
