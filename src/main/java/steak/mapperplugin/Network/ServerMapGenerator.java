/*
 * Server receiver that turns 128 by 128 color arrays sent by a client into filled map items given
 * to that player. A tile is accepted only while requestedTiles holds a positive count for the
 * sender, and each accepted tile lowers that count by one; nothing in this class raises it.
 * getMapFromImage allocates a new map id, builds a map state holding the colors, adds two lore
 * lines naming the mod and the mode, and hands the item to the player.
 */
package steak.mapperplugin.Network;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_22;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_9209;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import steak.mapperplugin.Command.MapGenerator;
import steak.mapperplugin.CustomPayload.C2S.MapGeneratorPayload;
import steak.mapperplugin.MapperPlugin;

public class ServerMapGenerator {
    /** The map tiles that mp:mapgenerator asked each player's client for and that it has yet to send. */
    public static final Map<UUID, Integer> requestedTiles = new HashMap<>();

    public static void NetWorkRegister() {
        ServerPlayNetworking.registerGlobalReceiver(MapGeneratorPayload.ID, (payload, handler) -> {
            byte[] colors = payload.colors();
            byte type = payload.type();
            // The array must be exactly 128 * 128 = 16384 bytes; null or any other length is
            // silently ignored.
            if (colors == null || colors.length != 128 * 128) {
                return;
            }
            // type is later an ordinal into MapGeneratorType.values(), so this check keeps that
            // lookup in range.
            if (type < 0 || type >= MapGenerator.MapGeneratorType.values().length) {
                return;
            }
            // Only tiles that were asked for are taken, each once.
            UUID id = handler.player().method_5667();
            if (requestedTiles.getOrDefault(id, 0) <= 0) {
                return;
            }
            // Example: a count of 2 lets two tiles through and drops the third; the entry then
            // stays in the map at 0 instead of being removed.
            requestedTiles.merge(id, -1, Integer::sum);
            getMapFromImage(handler, colors, type);
        });
    }

    private static void getMapFromImage(ServerPlayNetworking.Context handler, byte[] colors, byte type) {
        class_3222 player = handler.player();
        class_3218 world = handler.player().method_51469();

        class_1799 mapItem = new class_1799(class_1802.field_8204);
        class_9209 mapIdComponent = world.method_17889();
        // Type 0 gets scale 4; every other valid type gets scale 0.
        byte scale = (byte) (type == 0 ? 4 : 0);
        class_5321<class_1937> registryKey = class_5321.method_29179(class_7924.field_41223, MapperPlugin.IdentifierMod("image"));
        class_22 mapState = class_22.method_32362(scale,true,registryKey);
        // The payload's array is assigned by reference and becomes the map state's color data.
        mapState.field_122 = colors;
        // The state is registered under the new id before the item is given that id.
        world.method_17890(mapIdComponent, mapState);
        mapItem.method_57379(class_9334.field_49646, mapIdComponent);
        String modeString = MapGenerator.MapGeneratorType.values()[type].toString();
        class_2583 normalStyle = class_2583.field_24360.method_10978(false);

        mapItem.method_57379(class_9334.field_49632,new class_9290(List.of(class_2561.method_43469("commands.mapgenerator.item.lore1",MapperPlugin.MOD_NAME).method_10862(normalStyle).method_27692(class_124.field_1054)
                , class_2561.method_43469("commands.mapgenerator.item.lore2",modeString).method_10862(normalStyle).method_27692(class_124.field_1076))));
        if (player != null) {
            player.method_7270(mapItem);
        }
    }
}
