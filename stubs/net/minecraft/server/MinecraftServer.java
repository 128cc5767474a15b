// Stand-in for Minecraft's MinecraftServer (server.MinecraftServer), 1.21.1 (Yarn/intermediary package net.minecraft.server).
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2995;
import net.minecraft.class_3218;
import net.minecraft.class_3300;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3324 playerManager = new class_3324(this);
    private final class_2995 scoreboard = new class_2995(this);
    private final class_3300 resourceManager;
    private final List<class_3218> worlds = new ArrayList<>();

    public MinecraftServer(class_3300 resourceManager) {
        this.resourceManager = resourceManager;
    }

    /** getResourceManager: the data packs' resources. */
    public class_3300 method_34864() {
        return resourceManager;
    }

    /** getWorlds: each world made for this server, in the order made. */
    public List<class_3218> getWorlds() {
        return worlds;
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getScoreboard */
    public class_2995 method_3845() {
        return scoreboard;
    }
}
