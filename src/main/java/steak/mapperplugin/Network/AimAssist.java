/*
 * Registers a client receiver that takes the five fields of an aim assist payload and passes them
 * unchanged, in the same order, to AimAssistUtil.aimAssistHandle, which does all of the aiming
 * work.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import steak.mapperplugin.CustomPayload.S2C.AimAssistPayload;
import steak.mapperplugin.Utils.AimAssistUtil;

@Environment(EnvType.CLIENT)
public class AimAssist {

    @SuppressWarnings("resource")
    public static void NetWorkRegister() {
        // 注册自瞄助手网络数据包
        ClientPlayNetworking.registerGlobalReceiver(
            AimAssistPayload.ID,
            (payload, context) -> {
                float yawAngle = payload.yawAngle();
                float pitchAngle = payload.pitchAngle();
                float maxDistance = payload.maxDistance();
                byte byteTargetMode = payload.byteTargetMode();
                long focusTime = payload.focusTime();

                // No check or conversion happens here: byteTargetMode stays a raw byte and
                // focusTime a long, so their allowed ranges are whatever aimAssistHandle accepts.
                AimAssistUtil.aimAssistHandle(yawAngle, pitchAngle, maxDistance, byteTargetMode, focusTime);
            }
        );
    }
}
