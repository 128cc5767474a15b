// Stand-in for Minecraft's SlotRange (inventory.SlotRange), 1.21.1 intermediary name class_9348.
// A named set of inventory slot ids, e.g. "hotbar.3" or "armor.*".
package net.minecraft;

import java.util.Arrays;

public final class class_9348 {
    private final String name;
    private final int[] slots;

    class_9348(String name, int... slots) {
        this.name = name;
        this.slots = slots.clone();
    }

    /** getSlotCount */
    public int method_58077() {
        return slots.length;
    }

    @Override
    public String toString() {
        return name + Arrays.toString(slots);
    }
}
