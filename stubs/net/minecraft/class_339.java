// Stand-in for Minecraft's ClickableWidget (client.gui.widget.ClickableWidget), 1.21.1 intermediary name class_339.
// Placement, text and drawing are not rebuilt.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    protected class_339(int x, int y, int width, int height, class_2561 message) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }
}
