// Stand-in for Minecraft's ChatHud (client.gui.hud.ChatHud), 1.21.1 intermediary name class_338.
// No chat lines are kept here, so clearing has nothing to remove.
package net.minecraft;

public class class_338 {
    public void method_1808(boolean clearHistory) {
    }
}
