// Stand-in for Minecraft's DynamicRegistryManager (registry.DynamicRegistryManager), 1.21.1 intermediary name class_5455.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
}
