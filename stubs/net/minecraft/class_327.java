// Stand-in for Minecraft's TextRenderer (client.font.TextRenderer), 1.21.1 intermediary name class_327.
// No font is loaded, so text has no measured width.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_27525(class_5348 text) {
        return 0;
    }
}
