/*
 * Keeps HUD layers built from byte resources sent by the server. update replaces every resource
 * and rebuilds each loaded LayerDraw, add builds one only when its resource exists, and clear
 * removes one layer or all of them. Layers live in a LinkedHashMap, so getLayerDraws lists them in
 * the order they were first added, and rebuilding an existing key keeps its place. dataHandler and
 * updateTextScore push NBT into the TextPart components of one layer or of all layers.
 */
package steak.mapperplugin.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;

import steak.mapperplugin.Hud.LayerDraw;
import steak.mapperplugin.Hud.Part.TextPart;
import steak.mapperplugin.MapperPlugin;

@Environment(EnvType.CLIENT)
public class HudUtil {
    private static final HashMap<class_2960, byte[]> resources = new HashMap<>();
    private static final LinkedHashMap<class_2960, LayerDraw> layerDraws = new LinkedHashMap<>();

    public static void update(HashMap<class_2960, byte[]> bytes) {
        resources.clear();
        resources.putAll(bytes);
        reload();
    }

    public static void clear(class_2960 identifier, boolean all) {
        if (all) {
            layerDraws.clear();
        } else {
            layerDraws.remove(identifier);
        }
    }

    public static void add(class_2960 identifier) {
        if (resources.containsKey(identifier)) {
            load(identifier);
        }
    }

    /**
     * Putting an existing key during keySet iteration is not a structural change, so the loop does
     * not fail; a layer whose rebuild fails keeps its old LayerDraw.
     */
    private static void reload() {
        Set<class_2960> identifiers = layerDraws.keySet();
        for (class_2960 identifier : identifiers) {
            load(identifier);
        }
    }

    /**
     * A failed build is reported in chat when a player exists and is always logged; nothing is
     * stored for a new identifier.
     */
    private static void load(class_2960 identifier) {
        try {
            LayerDraw layerDraw = new LayerDraw(identifier);
            layerDraws.put(identifier, layerDraw);
        } catch (RuntimeException e) {
            class_746 player = class_310.method_1551().field_1724;
            if (player != null) {
                player.method_7353(class_2561.method_43469("client.layer_draw.load.failed", identifier)
                        .method_54663(0xFFDF5050), false);
            }
            MapperPlugin.LOGGER.error("Invalid layer draw: {}", identifier.toString(), e);
        }
    }

    /**
     * Returns an unmodifiable snapshot, so later adds or clears do not change it.
     */
    public static List<LayerDraw> getLayerDraws() {
        return layerDraws.values().stream().toList();
    }

    public static byte[] getResource(class_2960 identifier) {
        return resources.get(identifier);
    }

    public static void dataHandler(class_2960 identifier, class_2487 nbt) {
        if (layerDraws.containsKey(identifier)) {
            LayerDraw layerDraw = layerDraws.get(identifier);
            updateTextPart(Collections.singletonList(layerDraw), nbt);
        }
    }

    public static void updateTextScore() {
        // Passes an empty compound, so every text part is updated with no NBT values.
        updateTextPart(getLayerDraws(), new class_2487());
    }

    private static void updateTextPart(List<LayerDraw> layerDraws, class_2487 nbt) {
        layerDraws.stream()
                .flatMap(layerDraw -> layerDraw.getComponents().stream())  // 获取所有 components
                .flatMap(component -> component.partContexts().stream())   // 获取所有 partContexts
                .filter(context -> context instanceof TextPart)            // 过滤出 TextPart 类型
                .map(context -> (TextPart) context)                        // 将 PartContext 转为 TextPart
                .forEach(textPart -> textPart.updateText(nbt));
    }
}
