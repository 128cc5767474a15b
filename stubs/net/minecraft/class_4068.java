// Stand-in for Minecraft's Drawable (client.gui.Drawable), 1.21.1 intermediary name class_4068.
package net.minecraft;

public interface class_4068 {
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
