package steak.mapperplugin.Manager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.server.MinecraftServer;

import steak.mapperplugin.CustomPayload.S2C.AnimatePayload;
import steak.mapperplugin.MapperPlugin;

/**
 * Server side of the player animations: loads the animation files from the data packs when the
 * server starts and sends them to every player who joins; the client decodes them with Player
 * Animator (ClientAnimationManager).
 * <p>
 * An animation file is data/&lt;namespace&gt;/animation/&lt;path&gt;.&lt;extension&gt; (any format
 * Player Animator reads, e.g. .json) and gets the id &lt;namespace&gt;:&lt;path&gt;.
 */
public class AnimationManager {
    private static final String FOLDER = "animation";

    /**
     * The animation files by id, one byte[] for each pack holding the file, as last loaded.
     */
    private HashMap<class_2960, List<byte[]>> animations = new HashMap<>();

    /**
     * The ids of the loaded animations; Command/Animate plays no others.
     */
    public Set<class_2960> getIdentifiers() {
        return Collections.unmodifiableSet(animations.keySet());
    }

    public void setup() {
        ServerLifecycleEvents.SERVER_STARTED.register(this::load);
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                ServerPlayNetworking.send(handler.method_32311(), new AnimatePayload.Data(new HashMap<>(animations))));
    }

    /**
     * Every pack's copy of a file is kept, in the resource manager's order. A copy that cannot be
     * read is logged and left out.
     */
    private void load(MinecraftServer server) {
        class_3300 resourceManager = server.method_34864();
        HashMap<class_2960, List<byte[]>> loaded = new HashMap<>();
        Map<class_2960, List<class_3298>> resources = resourceManager.method_41265(FOLDER, id -> true);
        resources.forEach((file, copies) -> {
            List<byte[]> data = loaded.computeIfAbsent(toId(file), id -> new ArrayList<>());
            for (class_3298 resource : copies) {
                try (InputStream inputStream = resource.method_14482()) {
                    data.add(inputStream.readAllBytes());
                } catch (IOException e) {
                    MapperPlugin.LOGGER.error("Failed to read animation file {} from {}", file, resource.method_14480(), e);
                }
            }
        });
        loaded.values().removeIf(List::isEmpty);
        animations = loaded;
        MapperPlugin.LOGGER.info("Loaded {} animation(s)", animations.size());
    }

    /**
     * data/ns/animation/a/b.json, found as ns:animation/a/b.json, becomes ns:a/b.
     */
    private static class_2960 toId(class_2960 file) {
        String path = file.method_12832().substring(FOLDER.length() + 1);
        int dot = path.lastIndexOf('.');
        return class_2960.method_60655(file.method_12836(), dot > path.lastIndexOf('/') ? path.substring(0, dot) : path);
    }
}
