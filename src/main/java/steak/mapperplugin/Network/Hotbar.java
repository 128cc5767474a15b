/*
 * Registers a client receiver that passes the local player, the selected slot number and the lock
 * flag from a hotbar packet to HotbarUtil.hotbarHandle. Any range check on selectedItem is left to
 * that method.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_746;

import steak.mapperplugin.CustomPayload.S2C.HotbarPayload;
import steak.mapperplugin.Utils.HotbarUtil;

@Environment(EnvType.CLIENT)
public class Hotbar {
    
    public static void NetWorkRegister() {
        ClientPlayNetworking.registerGlobalReceiver(
            HotbarPayload.ID,
            (payload, context) -> {
                class_746 player = context.player();
                int selectedItem = payload.selectedItem();
                boolean isLocked = payload.isLocked();

                HotbarUtil.hotbarHandle(player, selectedItem, isLocked);
            }
        );
    }
}
