// Stand-in for Minecraft's CommandRegistryAccess (command.CommandRegistryAccess), 1.21.1 intermediary name class_7157.
// The registries that command arguments read from.
package net.minecraft;

public interface class_7157 extends class_7225.class_7874 {
}
