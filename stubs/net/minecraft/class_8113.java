// Stand-in for Minecraft's DisplayEntity (entity.decoration.DisplayEntity), 1.21.1 intermediary name class_8113.
package net.minecraft;

public class class_8113 extends class_1297 {
    public class_8113(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
