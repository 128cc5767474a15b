// Stand-in for Fabric Loader's FabricLoader (net.fabricmc.loader.api): the game and config directories.
// The host sets the game directory with setGameDir; the config directory is always <gameDir>/config.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private volatile Path gameDir = Path.of("run");

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** Used by whoever hosts the mod; the config directory follows as gameDir/config. */
    public static void setGameDir(Path gameDir) {
        INSTANCE.gameDir = gameDir;
    }

    public Path getGameDir() {
        return gameDir;
    }

    /** Created on first request, as the loader does at startup. */
    public Path getConfigDir() {
        Path dir = gameDir.resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException ignored) {
            // A missing directory then shows up as an error where the file is opened.
        }
        return dir;
    }
}
