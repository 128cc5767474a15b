// Stand-in for Minecraft's SpriteProvider (client.particle.SpriteProvider), 1.21.1 intermediary name class_4002.
// Sprites are render data; the mod only passes providers around.
package net.minecraft;

public interface class_4002 {
}
