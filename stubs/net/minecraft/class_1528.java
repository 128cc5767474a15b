// Stand-in for Minecraft's WitherEntity (entity.boss.WitherEntity), 1.21.1 intermediary name class_1528.
package net.minecraft;

public class class_1528 extends class_1308 {
    /** bossBar */
    private final class_3213 field_7093;

    public class_1528(class_1299<? extends class_1528> type, class_1937 world) {
        super(type, world);
        this.field_7093 = new class_3213(method_5476());
    }
}
