// Stand-in for Minecraft's PositionFlag (network.packet.s2c.play.PositionFlag), 1.21.1 intermediary name class_2709.
// The mod only names the type (a mixin's parameter), so no constants.
package net.minecraft;

public enum class_2709 {
}
