// Stand-in for Minecraft's Mouse (client.Mouse), 1.21.1 intermediary name class_312.
package net.minecraft;

public class class_312 {
    private boolean cursorLocked;

    public boolean method_1613() { return cursorLocked; }
}
