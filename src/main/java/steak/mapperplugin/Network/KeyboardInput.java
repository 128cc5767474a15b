/*
 * Server-side receivers that record each player's latest attack, use and space key state from two
 * client payload types into one shared map keyed by player UUID. Each payload writes only its own
 * slots of the three-element array, so the two kinds of packet can arrive in any order without
 * overwriting each other's values.
 */
package steak.mapperplugin.Network;

import java.util.HashMap;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import steak.mapperplugin.CustomPayload.C2S.KeyboardInputPayload;

public class KeyboardInput {
    /**
     * Index 0 holds the attack key, 1 the use key and 2 space; nothing in this class removes
     * entries.
     */
    public static HashMap<UUID, boolean[]> playerOptionsData = new HashMap<>();

    public static void NetWorkRegister() {
        ServerPlayNetworking.registerGlobalReceiver(KeyboardInputPayload.MouseInput.ID, (payload, context) -> {
            class_3222 player = context.player();
            boolean atk = payload.attackKey();
            boolean use = payload.useKey();

            // A missing player starts as three falses, e.g. a first SpaceInput leaves slots 0 and
            // 1 false; the new array is only stored by the put below.
            boolean[] bools = playerOptionsData.getOrDefault(player.method_5667(), new boolean[3]);
            bools[0] = atk;
            bools[1] = use;
            playerOptionsData.put(player.method_5667(), bools);
        });
        ServerPlayNetworking.registerGlobalReceiver(KeyboardInputPayload.SpaceInput.ID, (payload, context) -> {
            class_3222 player = context.player();
            boolean space = payload.space();

            boolean[] bools = playerOptionsData.getOrDefault(player.method_5667(), new boolean[3]);
            bools[2] = space;
            playerOptionsData.put(player.method_5667(), bools);
        });
    }
}
