// Stand-in for Minecraft's SlotRanges (inventory.SlotRanges), 1.21.1 intermediary name class_9349.
// The slot names of containers, the player's hotbar, inventory, ender chest, hands and armour,
// each with a "<family>.*" range of all its slots.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

public class class_9349 {
    private static final Map<String, class_9348> BY_NAME = new HashMap<>();

    static {
        family("container", 0, 54);
        family("hotbar", 0, 9);
        family("inventory", 9, 27);
        family("enderchest", 200, 27);
        add("weapon", 98);
        add("weapon.mainhand", 98);
        add("weapon.offhand", 99);
        add("weapon.*", 98, 99);
        add("armor.feet", 100);
        add("armor.legs", 101);
        add("armor.chest", 102);
        add("armor.head", 103);
        add("armor.body", 105);
        add("armor.*", 100, 101, 102, 103);
    }

    private static void family(String prefix, int firstSlot, int count) {
        for (int i = 0; i < count; i++) add(prefix + "." + i, firstSlot + i);
        add(prefix + ".*", IntStream.range(firstSlot, firstSlot + count).toArray());
    }

    private static void add(String name, int... slots) {
        BY_NAME.put(name, new class_9348(name, slots));
    }

    /** fromName: null for an unknown name. */
    public static class_9348 method_58080(String name) {
        return BY_NAME.get(name);
    }
}
