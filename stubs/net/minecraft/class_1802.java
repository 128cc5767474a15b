// Stand-in for Minecraft's Items (item.Items), 1.21.1 intermediary name class_1802.
// Only the items the mod names, registered in the item registry under their vanilla ids.
package net.minecraft;

public class class_1802 {
    /** FILLED_MAP */
    public static final class_1792 field_8204 = register("filled_map");

    private static class_1792 register(String id) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), new class_1792());
    }
}
