// Stand-in for Minecraft's Screen (client.gui.screen.Screen), 1.21.1 intermediary name class_437.
// Holds size, client and child elements; drawing is not rebuilt.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364, class_4068 {
    private static final int KEY_ESCAPE = 256;

    private final class_2561 title;
    private final List<class_364> children = new ArrayList<>();
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    protected void method_25426() {
    }

    public void method_25410(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.children.clear();
        this.method_25426();
    }

    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(null);
        }
    }

    /** removed: the client replaced or cleared this screen. */
    public void method_25432() {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_52752(class_332 context) {
    }

    public boolean method_25421() {
        return true;
    }

    /** children: the elements the screen's init added. */
    public List<? extends class_364> method_25396() {
        return this.children;
    }

    protected <T extends class_364 & class_4068> T method_37063(T child) {
        this.children.add(child);
        return child;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : this.children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == KEY_ESCAPE) {
            this.method_25419();
            return true;
        }
        return false;
    }

    // No keyboard is polled here, so the modifier is never held.
    public static boolean method_25441() {
        return false;
    }
}
