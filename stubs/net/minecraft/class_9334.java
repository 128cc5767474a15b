// Stand-in for Minecraft's DataComponentTypes (component.DataComponentTypes), 1.21.1 intermediary name class_9334.
package net.minecraft;

public class class_9334 {
    /** LORE */
    public static final class_9331<class_9290> field_49632 = new class_9331<>("minecraft:lore");
    /** MAP_ID */
    public static final class_9331<class_9209> field_49646 = new class_9331<>("minecraft:map_id");
}
