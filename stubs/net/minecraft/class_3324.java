// Stand-in for Minecraft's PlayerManager (server.PlayerManager), 1.21.1 intermediary name class_3324.
// The players on the server; getPlayerList is the live list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** getPlayerList */
    public List<class_3222> method_14571() {
        return players;
    }

    /** getPlayer */
    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) return player;
        }
        return null;
    }

    /** sendToAll */
    public void method_14581(class_2596 packet) {
        for (class_3222 player : List.copyOf(players)) player.field_13987.method_14364(packet);
    }
}
