/*
 * Registers the client receivers for the server's camera packets: using state, timed move, raycast
 * distance, zoom, area restriction, rotation locks, shake and roll. Each receiver only unpacks its
 * payload and calls the matching CameraUtil handler, so CameraUtil holds all the camera state
 * these packets change. Two receivers add local values. The move starts from the player's position
 * at the time the packet arrives and gets an absolute end time. Zoom is given the client's current
 * value, read into fov, as its base.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_5498;
import net.minecraft.class_746;

import steak.mapperplugin.CustomPayload.S2C.CameraPayload;
import steak.mapperplugin.Utils.CameraUtil;

@Environment(EnvType.CLIENT)
public class Camera {

    @SuppressWarnings("resource")
    public static void NetWorkRegister() {

        // 注册镜头使用状态的网络数据包
        ClientPlayNetworking.registerGlobalReceiver(
            CameraPayload.CameraUsing.ID,
            (payload, context) -> {
                CameraUtil.setCameraSetUse(payload.use());
            }
        );

        // 注册镜头设置的网络数据包
        ClientPlayNetworking.registerGlobalReceiver(
            CameraPayload.CameraSetting.ID,
            (payload, context) -> {
                // This setting of field_1690 through method_31043 happens on every move packet,
                // before the move is handed over, whatever the payload holds.
                context.client().field_1690.method_31043(class_5498.field_26665);

                // 获取玩家位置
                class_746 player = context.player();
                // The start point is where the player stands when the packet arrives. The end
                // point is passed as the unparsed vec3String, so parsing it and handling any error
                // are left to cameraSetHandle.
                class_243 playerPos = player.method_19538();
                String vec3End = payload.vec3String();

                // 获取玩家朝向
                float Yaw = payload.Yaw();
                float Pitch = payload.Pitch();

                // 获取是否移动
                boolean EnableMoveX = payload.EnableMoveX();
                // Each flag is passed separately, so a move can change some of X, Y, Z, yaw and
                // pitch and leave the rest alone.
                boolean EnableMoveY = payload.EnableMoveY();
                boolean EnableMoveZ = payload.EnableMoveZ();
                boolean EnableMoveYaw = payload.EnableMoveYaw();
                boolean EnableMovePitch = payload.EnableMovePitch();

                // Converts the duration in seconds into an absolute deadline in epoch
                // milliseconds, dropping fractions of a millisecond. For example, a Duration of
                // 1.5 at a clock of 1000000 gives 1500 + 1000000 = 1001500.
                long dur = (long) (payload.Duration() * 1000F) + System.currentTimeMillis();
                byte easing = payload.byteEasing();

                CameraUtil.cameraSetHandle(playerPos, vec3End, Yaw, Pitch, EnableMoveX, EnableMoveY, EnableMoveZ, EnableMoveYaw, EnableMovePitch, dur, easing);
            }
        );

        ClientPlayNetworking.registerGlobalReceiver(
            CameraPayload.RaycastOptions.ID,
            (payload, context) -> {
                boolean state = payload.state();
                // The distance is passed as blocks together with state, and no bound is applied to
                // it here.
                float blocks = payload.distance();

                CameraUtil.cameraRayCastHandle(state, blocks);
            }
        );

        ClientPlayNetworking.registerGlobalReceiver(
            CameraPayload.ZoomOptions.ID,
            (payload, context) -> {
                boolean state = payload.state();
                float zoom = payload.zoom();
                float duration = payload.duration();
                byte easing = payload.byteEasing();

                // The base value is read fresh for each zoom packet and passed beside zoom, so
                // cameraZoomHandle gets both the requested zoom and the value it starts from.
                float fov = context.client().field_1690.method_41808().method_41753().floatValue();

                CameraUtil.cameraZoomHandle(state, zoom, duration, easing, fov);
            }
        );

        // 注册镜头区域锁定的网络数据包
        ClientPlayNetworking.registerGlobalReceiver(
            CameraPayload.RestrictOptions.ID,
            (payload, context) -> {
                boolean state = payload.state();
                class_243 vec1 = payload.vec1();
                class_243 vec2 = payload.vec2();
                // vec1 and vec2 go through exactly as given; how the two corners are ordered is up
                // to cameraRestrictHandle.
                CameraUtil.cameraRestrictHandle(state, vec1, vec2);
            }
        );

        // 注册禁止玩家旋转的网络数据包
        ClientPlayNetworking.registerGlobalReceiver(
            CameraPayload.LockRotationOptions.ID,
            (payload, context) -> {
                boolean allowYaw = payload.allowYaw();
                boolean allowPitch = payload.allowPitch();

                CameraUtil.playerRotationHandle(allowYaw, allowPitch);
            }
        );

        // 注册震幅效果的网络数据包
        ClientPlayNetworking.registerGlobalReceiver(
            CameraPayload.ShakeOptions.ID,
            (payload, context) -> {
                float intensity = payload.intensity();
                float duration = payload.duration();
                byte byteShakeType = payload.byteShakeType();

                CameraUtil.cameraShakeHandle(intensity, duration, byteShakeType);
            }
        );

        // 注册镜头角度翻转的网络数据包
        ClientPlayNetworking.registerGlobalReceiver(
            CameraPayload.RollOptions.ID,
            (payload, context) -> {
                float roll = payload.roll();
                float duration = payload.duration();
                byte easing = payload.byteEasing();

                CameraUtil.cameraRollHandle(roll, duration, easing);
            }
        );
    }
}
