// Stand-in for Minecraft's CreativeInventoryScreen (client.gui.screen.ingame.CreativeInventoryScreen),
// 1.21.1 intermediary name class_481.
package net.minecraft;

public class class_481 extends class_437 {
    protected class_481(class_2561 title) {
        super(title);
    }

    // Saving/restoring creative hotbars needs the client's hotbar storage, which is not rebuilt.
    public static void method_2462(class_310 client, int index, boolean restore, boolean save) {
    }
}
