// Stand-in for Minecraft's WorldRenderer (client.render.WorldRenderer), 1.21.1 intermediary name class_761.
package net.minecraft;

public class class_761 {
    public void method_3292() {
    }
}
