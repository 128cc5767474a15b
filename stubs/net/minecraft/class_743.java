// Stand-in for Minecraft's KeyboardInput (client.input.KeyboardInput), 1.21.1 intermediary name class_743.
package net.minecraft;

public class class_743 extends class_744 {
    private final class_315 field_3902;

    public class_743(class_315 settings) {
        this.field_3902 = settings;
    }
}
