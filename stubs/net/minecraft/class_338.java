// Stand-in for Minecraft's ChatHud (client.gui.hud.ChatHud), 1.21.1 intermediary name class_338.
// Keeps the chat lines; clear empties them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    public final List<class_2561> messages = new ArrayList<>();

    /** addMessage */
    public void method_1812(class_2561 message) {
        messages.add(message);
    }

    /** clear */
    public void method_1808(boolean clearHistory) {
        messages.clear();
    }
}
