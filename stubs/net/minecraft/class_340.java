// Stand-in for Minecraft's DebugHud (client.gui.hud.DebugHud), 1.21.1 intermediary name class_340.
package net.minecraft;

public class class_340 {
    private boolean showDebugHud;

    public boolean method_53536() {
        return showDebugHud;
    }
}
