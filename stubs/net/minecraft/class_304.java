// Stand-in for Minecraft's KeyBinding (client.option.KeyBinding), 1.21.1 intermediary name class_304.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey) {
        this.translationKey = translationKey;
    }

    public boolean method_1434() { return pressed; }

    /** Consumes one counted press; false once none are left. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** Holds the key down or lets it go; going down from up counts as one press. */
    public void method_23481(boolean pressed) {
        if (pressed && !this.pressed) timesPressed++;
        this.pressed = pressed;
    }
}
