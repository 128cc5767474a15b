// Stand-in for Minecraft's Item (item.Item), 1.21.1 intermediary name class_1792.
package net.minecraft;

public class class_1792 {
}
