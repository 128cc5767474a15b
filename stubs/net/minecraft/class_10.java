// Stand-in for Minecraft's NavigationType (entity.ai.pathing.NavigationType), 1.21.1 intermediary name class_10.
package net.minecraft;

public enum class_10 {
    /** LAND */
    field_50,
    /** WATER */
    field_48
}
