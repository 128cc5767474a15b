// Stand-in for Minecraft's Formatting (util.Formatting), 1.21.1 intermediary name class_124.
// Only the two text colours the mod names on the map item lore.
package net.minecraft;

public enum class_124 {
    field_1054,
    field_1076
}
