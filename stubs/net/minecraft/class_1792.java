// Stand-in for Minecraft's Item (item.Item), 1.21.1 intermediary name class_1792.
package net.minecraft;

public class class_1792 {
    /** Its id in the item registry. */
    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.idOf(this));
    }
}
