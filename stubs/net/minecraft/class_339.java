// Stand-in for Minecraft's ClickableWidget (client.gui.widget.ClickableWidget), 1.21.1 intermediary name class_339.
// Keeps the text it shows; placement and drawing are not rebuilt.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    private final class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.message = message;
    }

    /** getMessage */
    public class_2561 method_25369() {
        return message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }
}
