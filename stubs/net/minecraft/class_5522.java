// Stand-in for Minecraft's SocialInteractionsScreen (client.gui.screen.multiplayer.SocialInteractionsScreen),
// 1.21.1 intermediary name class_5522.
package net.minecraft;

public class class_5522 extends class_437 {
    public class_5522() {
        super(class_2561.method_43471("gui.socialInteractions.title"));
    }
}
