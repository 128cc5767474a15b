/*
 * Client receivers that add and remove effect processors (class_279) named by a server payload,
 * kept in postEffectProcessors as one-entry maps in the order they were added. An Add at
 * MAX_SHADERS_AMOUNT first closes and removes the oldest entry, so this receiver never leaves more
 * than ten. A Clear closes either the first entry whose key matches the payload's identifier or,
 * when all is set, every entry.
 */
package steak.mapperplugin.Network;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_279;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import steak.mapperplugin.CustomPayload.S2C.ShaderPayload;
import steak.mapperplugin.MapperPlugin;

@Environment(EnvType.CLIENT)
public class Shader {
    /**
     * Each map has exactly one key, so the list keeps identifiers in insertion order; adding the
     * same identifier twice keeps both entries.
     */
    public static List<Map<class_2960, class_279>> postEffectProcessors = new ArrayList<>();
    private static final int MAX_SHADERS_AMOUNT = 10;
    public static void NetWorkRegister() {
        ClientPlayNetworking.registerGlobalReceiver(ShaderPayload.Add.ID, (payload, context) -> {
            class_2960 identifier = payload.identifier();
            class_310 client = context.client();
            try {
                class_279 effectProcessor = new class_279(client.method_1531(),
                        client.method_1478(), client.method_1522(), identifier);
                Map<class_2960, class_279> map = Map.of(identifier, effectProcessor);
                // Example: with ten entries held, an eleventh Add closes and removes the first
                // entry, then appends, leaving ten.
                if (postEffectProcessors.size() >= MAX_SHADERS_AMOUNT) {
                    clearPostEffectProcessor(postEffectProcessors.getFirst());
                }
                postEffectProcessors.add(map);
            } catch (IOException e) {
                MapperPlugin.LOGGER.warn("Failed to load shader: {}", identifier, e);
            } catch (JsonSyntaxException e) {
                MapperPlugin.LOGGER.warn("Failed to parse shader: {}", identifier, e);
            }
        });
        ClientPlayNetworking.registerGlobalReceiver(ShaderPayload.Clear.ID, (payload, context) -> {
            class_2960 identifier = payload.identifier();
            boolean all = payload.all();
            if (!all) {
                for (Map<class_2960, class_279> map : postEffectProcessors) {
                    if (map.containsKey(identifier)) {
                        clearPostEffectProcessor(map);
                        // Returning right after the removal stops the loop from iterating a list
                        // it has just modified, so one payload removes at most one entry per
                        // identifier.
                        return;
                    }
                }
            } else {
                clearPostEffectProcessors();
            }
        });
    }

    public static void clearPostEffectProcessors() {
        // Every processor is closed before the list is emptied.
        postEffectProcessors.forEach(map -> map.values().forEach(class_279::close));
        postEffectProcessors.clear();
    }

    private static void clearPostEffectProcessor(Map<class_2960, class_279> map) {
        map.values().forEach(class_279::close);
        // remove compares maps with equals, so it drops the first entry equal to this one.
        postEffectProcessors.remove(map);
    }
}
