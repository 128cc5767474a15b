// Stand-in for Minecraft's ClientPlayerInteractionManager (client.network.ClientPlayerInteractionManager), 1.21.1 intermediary name class_636.
package net.minecraft;

public class class_636 {
    /** No rideable entity in the stand-in carries an inventory. */
    public boolean method_2895() {
        return false;
    }

    /** Tells the server the item is no longer used; no connection here. */
    public void method_2897(class_1657 player) {
    }
}
