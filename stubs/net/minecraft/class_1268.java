// Stand-in for Minecraft's Hand (util.Hand), 1.21.1 intermediary name class_1268.
package net.minecraft;

public enum class_1268 {
    /** MAIN_HAND */
    field_5808
}
