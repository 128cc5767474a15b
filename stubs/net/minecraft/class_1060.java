// Stand-in for Minecraft's TextureManager (client.texture.TextureManager), 1.21.1 intermediary name class_1060.
package net.minecraft;

public class class_1060 {
}
