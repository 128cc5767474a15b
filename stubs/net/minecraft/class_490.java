// Stand-in for Minecraft's InventoryScreen (client.gui.screen.ingame.InventoryScreen), 1.21.1 intermediary name class_490.
package net.minecraft;

public class class_490 extends class_437 {
    private final class_1657 player;

    public class_490(class_1657 player) {
        super(class_2561.method_43471("container.crafting"));
        this.player = player;
    }
}
