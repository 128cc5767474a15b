// Stand-in for Minecraft's SkinTextures (client.util.SkinTextures), 1.21.1 intermediary name class_8685.
package net.minecraft;

public record class_8685(class_2960 comp_1626) {
}
