// Stand-in for Minecraft's Inventory (inventory.Inventory), 1.21.1 intermediary name class_1263.
package net.minecraft;

public interface class_1263 {
    /** getStack */
    class_1799 method_5438(int slot);
}
