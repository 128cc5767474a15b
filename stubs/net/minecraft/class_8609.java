// Stand-in for Minecraft's ServerCommonNetworkHandler (server.network.ServerCommonNetworkHandler), 1.21.1 intermediary name class_8609.
// The connection has no wire: sent packets go nowhere, and a disconnect keeps its reason.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_8609 {
    protected final MinecraftServer server;
    private class_2561 disconnectReason;

    public class_8609(MinecraftServer server) {
        this.server = server;
    }

    /** sendPacket */
    public void method_14364(class_2596 packet) {
    }

    /** disconnect */
    public void method_52396(class_2561 reason) {
        disconnectReason = reason;
    }


    public class_2561 getDisconnectReason() {
        return disconnectReason;
    }
}
