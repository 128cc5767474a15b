/*
 * Client receiver that stores a pose in poseHashMap, decoding the payload's type as an ordinal of
 * class_4050.values().
 */
package steak.mapperplugin.Network;

import java.util.HashMap;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_4050;

import steak.mapperplugin.CustomPayload.S2C.PosePayload;

@Environment(EnvType.CLIENT)
public class Pose {
    public static HashMap<UUID, class_4050> poseHashMap = new HashMap<>();
    public static void NetWorkRegister() {
        ClientPlayNetworking.registerGlobalReceiver(PosePayload.ID, (payload, context) -> {
            class_4050[] poses = class_4050.values();
            // An out-of-range type throws ArrayIndexOutOfBoundsException; the key is always the
            // UUID of context.player(), never another entity's.
            class_4050 pose = poses[payload.type()];
            poseHashMap.put(context.player().method_5667(), pose);
        });
    }
}
