// Stand-in for Minecraft's PlayerSkinDrawer (client.gui.PlayerSkinDrawer), 1.21.1 intermediary name class_7532.
package net.minecraft;

public class class_7532 {
    public static void method_44445(class_332 context, class_2960 texture, int x, int y, int size, boolean hatVisible,
                                    boolean upsideDown) {
    }
}
