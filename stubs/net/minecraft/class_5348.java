// Stand-in for Minecraft's StringVisitable (text.StringVisitable), 1.21.1 intermediary name class_5348.
package net.minecraft;

public interface class_5348 {
}
