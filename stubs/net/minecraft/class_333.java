// Stand-in for Minecraft's NarratorManager (client.util.NarratorManager), 1.21.1 intermediary name class_333.
// Narration is speech output, so narrate does nothing here.
package net.minecraft;

public class class_333 {
    public void method_37015(class_2561 text) {
    }
}
