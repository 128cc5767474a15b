// Stand-in for Minecraft's SpectatorHud (client.gui.hud.SpectatorHud), 1.21.1 intermediary name class_365.
package net.minecraft;

public class class_365 {
    public void method_1977(int slot) {
    }
}
