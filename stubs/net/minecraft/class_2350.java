// Stand-in for Minecraft's Direction (util.math.Direction), 1.21.1 intermediary name class_2350.
package net.minecraft;

public enum class_2350 {
    /** DOWN */
    field_11033
}
