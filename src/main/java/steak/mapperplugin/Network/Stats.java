/*
 * Client receiver that maps a payload byte to a StatsType by ordinal and, for JUMP, calls
 * method_6043 on the local player; every other type is ignored.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import steak.mapperplugin.Command.Stats.StatsType;
import steak.mapperplugin.CustomPayload.S2C.StatsPaylod;

@Environment(EnvType.CLIENT)
public class Stats {
    public static void NetWorkRegister() {
        ClientPlayNetworking.registerGlobalReceiver(StatsPaylod.ID, (payload, context) -> {
            byte stats = payload.stats();
            // A byte outside StatsType's range throws ArrayIndexOutOfBoundsException.
            StatsType statsType = StatsType.values()[stats];
            if (statsType == StatsType.JUMP) context.player().method_6043();
        });
    }
}
