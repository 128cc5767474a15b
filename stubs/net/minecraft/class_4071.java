// Stand-in for Minecraft's Overlay (client.gui.screen.Overlay), 1.21.1 intermediary name class_4071.
package net.minecraft;

public abstract class class_4071 implements class_4068 {
}
