// Stand-in for Minecraft's ClientPlayNetworkHandler (client.network.ClientPlayNetworkHandler), 1.21.1 intermediary name class_634.
package net.minecraft;

public class class_634 extends class_8673 {
    private final class_632 advancementHandler = new class_632();

    public class_632 method_2869() { return advancementHandler; }

    /** Sends a command to the server; no connection here, so nothing is sent. */
    public void method_45730(String command) {
    }
}
