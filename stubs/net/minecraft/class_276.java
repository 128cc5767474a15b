// Stand-in for Minecraft's Framebuffer (client.gl.Framebuffer), 1.21.1 intermediary name class_276.
package net.minecraft;

public class class_276 {
}
