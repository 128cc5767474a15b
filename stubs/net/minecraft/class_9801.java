// Stand-in for Minecraft's BuiltBuffer (client.render.BuiltBuffer), 1.21.1 intermediary name class_9801.
package net.minecraft;

public class class_9801 {
}
