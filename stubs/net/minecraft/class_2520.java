// Stand-in for Minecraft's NbtElement (nbt.NbtElement), 1.21.1 intermediary name class_2520.
package net.minecraft;

public interface class_2520 {
}
