/*
 * Registers a server receiver for the Stop animation payload sent by a client. It looks up the
 * payload's UUID through the server's method_3760().method_14602 and passes the result to the
 * Animate command's stop.
 */
package steak.mapperplugin.Network;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import steak.mapperplugin.CustomPayload.S2C.AnimatePayload;

public class AnimationStop {
    
    public static void NetWorkRegister() {
        ServerPlayNetworking.registerGlobalReceiver(
            AnimatePayload.Stop.ID,
            (payload, context) -> {
                UUID uuid = payload.uuid();

                steak.mapperplugin.Command.Animate.stop(context.server().method_3760().method_14602(uuid));
            }
        );
    }
}
