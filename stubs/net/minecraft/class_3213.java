// Stand-in for Minecraft's ServerBossBar (entity.boss.ServerBossBar), 1.21.1 intermediary name class_3213.
package net.minecraft;

public class class_3213 {
    private final class_2561 name;
    private boolean visible = true;

    public class_3213(class_2561 name) {
        this.name = name;
    }

    /** setVisible */
    public void method_14091(boolean visible) {
        this.visible = visible;
    }
}
