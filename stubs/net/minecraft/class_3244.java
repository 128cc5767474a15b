// Stand-in for Minecraft's ServerPlayNetworkHandler (server.network.ServerPlayNetworkHandler), 1.21.1 intermediary name class_3244.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 extends class_8609 implements class_5629 {
    /** player */
    public class_3222 player;

    public class_3244(MinecraftServer server, class_3222 player) {
        super(server);
        this.player = player;
    }

    @Override
    public class_3222 method_32311() {
        return player;
    }

    /** disconnect: also takes the player off the server's player list. */
    @Override
    public void method_52396(class_2561 reason) {
        super.method_52396(reason);
        if (server != null) server.method_3760().method_14571().remove(player);
    }
}
