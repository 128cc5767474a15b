/*
 * Client receiver for path-finder payloads that forwards a payload to
 * PathFinderUtil.pathFinderHandle only while PathFinderUtil.outTime is true; otherwise it drops it
 * and clears PathFinderUtil.tempPayload.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import steak.mapperplugin.CustomPayload.S2C.PathFinderPayload;
import steak.mapperplugin.Utils.PathFinderUtil;

@Environment(EnvType.CLIENT)
public class PathFinder {
    public static void NetWorkRegister() {
        // TickTimeChecker runs once here, before the receiver is registered.
        PathFinderUtil.TickTimeChecker();
        ClientPlayNetworking.registerGlobalReceiver(PathFinderPayload.ID, (payload, context) -> {
            if (!PathFinderUtil.outTime){
                // 未到时间时丢弃暂存的数据包
                PathFinderUtil.tempPayload = null;
                return;
            }
            PathFinderUtil.pathFinderHandle(payload,context.player());
        });
    }
}
