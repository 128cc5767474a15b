/*
 * Registers three client receivers for animation packets. Data passes a map of identifiers to
 * lists of byte arrays to AnimateHandler.update. Play and Stop each act on one entity UUID. Both
 * also pass the client's field_1687, read when the packet arrives, and the local player, so
 * AnimateHandler looks up the UUID against the state at that moment.
 */
package steak.mapperplugin.Network;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_638;
import net.minecraft.class_746;

import steak.mapperplugin.CustomPayload.S2C.AnimatePayload;
import steak.mapperplugin.Utils.AnimateHandler;

@Environment(EnvType.CLIENT)
public class Animate {

    public static void NetWorkRegister() {
        ClientPlayNetworking.registerGlobalReceiver(
            AnimatePayload.Data.ID,
            (payload, context) -> {
                HashMap<class_2960, List<byte[]>> animations = payload.animations();
                AnimateHandler.update(animations);
            }
        );

        ClientPlayNetworking.registerGlobalReceiver(
            AnimatePayload.Play.ID,
            (payload, context) -> {
                UUID uuid = payload.uuid();
                class_2960 identifier = payload.identifier();
                class_638 world = context.client().field_1687;
                boolean stop = payload.stop();

                // The stop flag here belongs to the play packet itself. It is separate from the
                // Stop packet below, which carries a clear flag instead.
                AnimateHandler.play(uuid, identifier, world, context.player(), stop);
            }
        );

        ClientPlayNetworking.registerGlobalReceiver(
            AnimatePayload.Stop.ID,
            (payload, context) -> {
                UUID uuid = payload.uuid();
                boolean clear = payload.clear();
                class_638 world = context.client().field_1687;
                class_746 clientPlayer = context.player();

                AnimateHandler.stop(uuid, clear, world, clientPlayer);
            }
        );
    }
}
