package steak.mapperplugin.Manager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3545;
import net.minecraft.server.MinecraftServer;

import steak.mapperplugin.CustomPayload.S2C.HUDPayload;
import steak.mapperplugin.MapperPlugin;

/**
 * Server side of the HUDs: loads the HUD files from the data packs when the server starts and sends
 * them to every player who joins, and keeps the per-holder state that Command/Hud and the mixins
 * use to forward private scores.
 * <p>
 * A HUD file is data/&lt;namespace&gt;/hud/&lt;path&gt;.json and gets the id &lt;namespace&gt;:&lt;path&gt;.
 */
public class HudManager {
    private static final String FOLDER = "hud";
    private static final String EXTENSION = ".json";

    /**
     * HUDs added per score holder name; only holders listed here get their scores forwarded.
     */
    public static final HashMap<String, Integer> addedCount = new HashMap<>();
    /**
     * One pending objective and score per holder, sent on by ServerPlayerEntityMixin on the next
     * tick. A pair of nulls marks a removal of the holder's scores.
     */
    public static final HashMap<String, class_3545<String, Integer>> scoreHolders = new HashMap<>();

    /**
     * The HUD files by id, as last loaded; replaced as a whole on each load.
     */
    private HashMap<class_2960, byte[]> huds = new HashMap<>();

    /**
     * Replaces any pending update for the holder, so only the latest one is sent.
     */
    public static void updateScore(String holder, String objective, int score) {
        scoreHolders.put(holder, new class_3545<>(objective, score));
    }

    /**
     * The ids of the loaded HUD files, for suggestions.
     */
    public Set<class_2960> getIdentifiers() {
        return Collections.unmodifiableSet(huds.keySet());
    }

    public void setup() {
        ServerLifecycleEvents.SERVER_STARTED.register(this::load);
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                ServerPlayNetworking.send(handler.method_32311(), new HUDPayload.Data(new HashMap<>(huds))));
    }

    /**
     * Where several packs hold the same file, the one on top wins. A file that cannot be read is
     * logged and left out.
     */
    private void load(MinecraftServer server) {
        class_3300 resourceManager = server.method_34864();
        HashMap<class_2960, byte[]> loaded = new HashMap<>();
        Map<class_2960, class_3298> resources = resourceManager.method_14488(FOLDER, id -> id.method_12832().endsWith(EXTENSION));
        resources.forEach((file, resource) -> {
            try (InputStream inputStream = resource.method_14482()) {
                loaded.put(toId(file), inputStream.readAllBytes());
            } catch (IOException e) {
                MapperPlugin.LOGGER.error("Failed to read HUD file {} from {}", file, resource.method_14480(), e);
            }
        });
        huds = loaded;
        MapperPlugin.LOGGER.info("Loaded {} HUD file(s)", huds.size());
    }

    /**
     * data/ns/hud/a/b.json, found as ns:hud/a/b.json, becomes ns:a/b.
     */
    private static class_2960 toId(class_2960 file) {
        String path = file.method_12832();
        return class_2960.method_60655(file.method_12836(),
                path.substring(FOLDER.length() + 1, path.length() - EXTENSION.length()));
    }
}
