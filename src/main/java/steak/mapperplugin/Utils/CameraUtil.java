/*
 * Holds the client camera state driven by command packets: fixed camera position and rotation,
 * roll, zoom, shake, position restriction and player rotation locks. Each handle method writes its
 * values into public static fields and turns durations given in seconds into wall-clock
 * millisecond end times. setCameraSetUse snapshots the live camera when the fixed camera is
 * toggled, and cameraSetHandle records the player position that clVec falls back to. clVec turns
 * the stored coordinate string into a world position for each frame.
 */
package steak.mapperplugin.Utils;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_5498;

import steak.mapperplugin.MathHelper.Vec3Pos;

@Environment(EnvType.CLIENT)
public class CameraUtil {
    private static final class_315 options = class_310.method_1551().field_1690;

    public static boolean cameraSetUse = false;
    public static String cameraVec3String = "";
    public static float cameraYaw;
    public static float cameraPitch;

    public static boolean cameraEnableMoveX;
    public static boolean cameraEnableMoveY;
    public static boolean cameraEnableMoveZ;
    public static boolean cameraEnableMoveYaw;
    public static boolean cameraEnableMovePitch;
    public static long cameraSetStartTime;
    public static long cameraSetEndTime;
    public static byte cameraSetEasing = 0;

    public static float cameraStartRoll = 0f;
    public static float cameraCurrentRoll = 0f;
    public static float cameraEndRoll = 0f;
    public static long cameraRollStartTime;
    public static long cameraRollEndTime;
    public static byte cameraRollEasing = 0;

    /**
     * Camera position and rotation captured by setCameraSetUse at the moment of toggling.
     */
    public static class_243 cameraPrevPos = class_243.field_1353;
    public static float cameraPrevYaw = 0;
    public static float cameraPrevPitch = 0;

    public static boolean cameraRayCastState = false;
    public static float cameraRayCastDistance = 0;

    public static boolean cameraZoomState = false;
    /**
     * All three start from the FOV option value read once, when the class loads.
     */
    public static double cameraZoomStartFov = options.method_41808().method_41753();
    public static double cameraZoomCurrentFov = options.method_41808().method_41753();
    public static double cameraZoomEndFov = options.method_41808().method_41753();
    public static byte cameraZoomEasing = 0;
    public static long cameraZoomStartTime = 0;
    public static long cameraZoomEndTime = 0;

    public static boolean cameraRestrictState = false;
    public static class_243 cameraRestrictStart = class_243.field_1353;
    public static class_243 cameraRestrictEnd = class_243.field_1353;

    /**
     * Player position recorded by cameraSetHandle; clVec uses it for any axis that does not follow
     * the player.
     */
    public static double playerPrevX;
    public static double playerPrevY;
    public static double playerPrevZ;
    public static boolean playerAllowYawState = true;
    public static boolean playerAllowPitchState = true;

    public static float mouseYaw = 0;
    public static float mousePitch = 0;
    public static float playerCameraYaw;

    public static float cameraShakeIntensity = 0f;
    public static long cameraShakeStartTime = 0;
    public static long cameraShakeEndTime;
    public static byte cameraShakeTypeByte;

    /**
     * Turning off also switches the perspective option back to field_26664. mouseYaw and
     * mousePitch are reseeded from the live camera in both directions.
     */
    public static void setCameraSetUse(boolean use) {
        cameraSetUse = use;
        cameraSetStartTime = System.currentTimeMillis();

        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        cameraPrevPos = camera.method_19326();
        cameraPrevYaw = camera.method_19330();
        cameraPrevPitch = camera.method_19329();

        mouseYaw = camera.method_19330();
        mousePitch = camera.method_19329();
        if (!use) {
            class_310.method_1551().field_1690.method_31043(class_5498.field_26664);
        }
    }

    /**
     * Expects exactly three space-separated tokens and returns the zero vector otherwise. All-~
     * tokens are offsets from the player, all-^ tokens are local offsets rotated by mouseYaw and
     * mousePitch, and anything else is read as absolute coordinates. Each axis uses the player
     * position interpolated by tickDelta when its follow flag is on, or the recorded position when
     * it is off, and Y gets 1.6 added.
     */
    public static class_243 clVec(class_1657 player, String vec3, float tickDelta) throws CommandSyntaxException {
        String[] vec3String = vec3.split(" ");
        if (vec3String.length != 3) {
            return class_243.field_1353;
        }
        double finalX = Double.parseDouble(vec3String[0].substring(1));
        double finalY = Double.parseDouble(vec3String[1].substring(1));
        double finalZ = Double.parseDouble(vec3String[2].substring(1));

        double lerpX = class_3532.method_16436(tickDelta, player.field_6014, player.method_23317());
        double lerpY = class_3532.method_16436(tickDelta, player.field_6036, player.method_23318());
        double lerpZ = class_3532.method_16436(tickDelta, player.field_5969, player.method_23321());

        // Example: "~1 ~2 ~0" with following off and a recorded position of (10, 64, 5) gives (11,
        // 67.6, 5).
        if (vec3String[0].startsWith("~") && vec3String[1].startsWith("~") && vec3String[2].startsWith("~")) {
            finalX += (cameraEnableMoveX ? lerpX : playerPrevX);
            finalY = finalY + (cameraEnableMoveY ? lerpY : playerPrevY) + 1.6;
            finalZ += (cameraEnableMoveZ ? lerpZ : playerPrevZ);
            return new class_243(finalX, finalY, finalZ);
        } else if (vec3String[0].startsWith("^") && vec3String[1].startsWith("^") && vec3String[2].startsWith("^")) {
            class_243 rotated = Vec3Pos.applyRotationToLocalPos(mouseYaw, mousePitch, finalX, finalY, finalZ);
            finalX = rotated.field_1352 + (cameraEnableMoveX ? lerpX : playerPrevX);
            finalY = rotated.field_1351 + (cameraEnableMoveY ? lerpY : playerPrevY) + 1.6;
            finalZ = rotated.field_1350 + (cameraEnableMoveZ ? lerpZ : playerPrevZ);
            return new class_243(finalX, finalY, finalZ);
        } else {
            // Absolute coordinates move only by the player's displacement since cameraSetHandle:
            // "100 70 100" with X following on and the player moved from x 10 to x 12 gives x 102.
            finalX = Double.parseDouble(vec3String[0]);
            finalY = Double.parseDouble(vec3String[1]);
            finalZ = Double.parseDouble(vec3String[2]);
            finalX += (cameraEnableMoveX ? lerpX - playerPrevX : 0);
            finalY = finalY + (cameraEnableMoveY ? lerpY - playerPrevY : 0) + 1.6;
            finalZ += (cameraEnableMoveZ ? lerpZ - playerPrevZ : 0);
            return new class_243(finalX, finalY, finalZ);
        }
    }

    /**
     * The base yaw is the mouse yaw when yaw following is on, otherwise the fixed camera yaw.
     * Combined keys are tested first, so forward plus right gives 45 even if back is also held,
     * and no key gives 0.
     */
    public static void calculatedPlayerYaw(){
        float cameraYaw = cameraEnableMoveYaw ? mouseYaw : CameraUtil.cameraYaw;

        final float FORWARD = 0f;
        final float RIGHT = 90f;
        final float BACK = 180f;
        final float LEFT = -90f;

        float directionOffset = 0f;

        boolean forwardPressed = options.field_1894.method_1434();
        boolean backPressed = options.field_1881.method_1434();
        boolean leftPressed = options.field_1913.method_1434();
        boolean rightPressed = options.field_1849.method_1434();

        if (forwardPressed && rightPressed) {
            directionOffset = RIGHT / 2f;
        } else if (forwardPressed && leftPressed) {
            directionOffset = LEFT / 2f;
        } else if (backPressed && rightPressed) {
            directionOffset = BACK - (RIGHT / 2f);
        } else if (backPressed && leftPressed) {
            directionOffset = BACK - (LEFT / 2f);
        } else if (forwardPressed) {
            directionOffset = FORWARD;
        } else if (backPressed) {
            directionOffset = BACK;
        } else if (leftPressed) {
            directionOffset = LEFT;
        } else if (rightPressed) {
            directionOffset = RIGHT;
        }
        // Maps the offset into [0, 360): forward plus left, -45, becomes 315, and back plus left
        // stays 225. The sum with the base yaw is not wrapped.
        directionOffset = (directionOffset % 360 + 360) % 360;
        playerCameraYaw = cameraYaw + directionOffset;
    }

    /**
     * Does not touch cameraSetStartTime, which setCameraSetUse sets.
     */
    public static void cameraSetHandle(class_243 playerPos, String vec3String, float yaw, float pitch, boolean enableMoveX, boolean enableMoveY, boolean enableMoveZ, boolean enableMoveYaw, boolean enableMovePitch, long endTime, byte byteEasing) {
        playerPrevX = playerPos.field_1352;
        playerPrevY = playerPos.field_1351;
        playerPrevZ = playerPos.field_1350;

        cameraVec3String = vec3String;
        cameraYaw = yaw;
        cameraPitch = pitch;
        cameraEnableMoveX = enableMoveX;
        cameraEnableMoveY = enableMoveY;
        cameraEnableMoveZ = enableMoveZ;
        cameraEnableMoveYaw = enableMoveYaw;
        cameraEnableMovePitch = enableMovePitch;
        cameraSetEndTime = endTime;
        cameraSetEasing = byteEasing;
    }

    public static void cameraRayCastHandle(boolean state, float distance) {
        cameraRayCastState = state;
        cameraRayCastDistance = distance;
    }

    /**
     * When enabling, the start FOV keeps its previous value; only disabling copies fov into it.
     * The target is fov divided by zoom, so fov 70 and zoom 2 give 35, reached duration seconds
     * after now.
     */
    public static void cameraZoomHandle(boolean state, float zoom, float duration, byte byteEasing, float fov) {
        cameraZoomState = state;
        cameraZoomEasing = byteEasing;
        if (!state) {
            cameraZoomStartFov = fov;
        }
        cameraZoomCurrentFov = cameraZoomStartFov;
        cameraZoomEndFov = fov / zoom;
        long systemTime = System.currentTimeMillis();
        cameraZoomStartTime = systemTime;
        cameraZoomEndTime = (long) (duration * 1000f) + systemTime;
    }

    /**
     * Sorts the two corners per axis so that start holds the minimum and end the maximum: (5, 0,
     * -3) and (1, 4, 2) become (1, 0, -3) and (5, 4, 2).
     */
    public static void cameraRestrictHandle(boolean state, class_243 vec1, class_243 vec2) {
        class_243 min = new class_243(Math.min(vec1.field_1352, vec2.field_1352), Math.min(vec1.field_1351, vec2.field_1351), Math.min(vec1.field_1350, vec2.field_1350));
        vec2 = new class_243(Math.max(vec1.field_1352, vec2.field_1352), Math.max(vec1.field_1351, vec2.field_1351), Math.max(vec1.field_1350, vec2.field_1350));
        vec1 = min;
        cameraRestrictState = state;
        cameraRestrictStart = vec1;
        cameraRestrictEnd = vec2;
    }

    public static void playerRotationHandle(boolean allowYaw, boolean allowPitch) {
        playerAllowYawState = allowYaw;
        playerAllowPitchState = allowPitch;
    }

    public static void cameraShakeHandle(float intensity, float duration, byte byteShakeType) {
        long systemTime = System.currentTimeMillis();
        cameraShakeIntensity = intensity;
        cameraShakeStartTime = systemTime;
        cameraShakeEndTime = systemTime + (long) (duration * 1000);
        cameraShakeTypeByte = byteShakeType;
    }

    /**
     * Roll 0 with duration -1 resets all three roll values at once without touching the times or
     * easing. Otherwise a new transition starts from the current roll, so interrupting one
     * continues from the point it had reached.
     */
    public static void cameraRollHandle(float roll, float duration, byte byteEasing) {
        if (roll == 0 && duration == -1f) {   // reset roll
            cameraStartRoll = 0f;
            cameraCurrentRoll = 0f;
            cameraEndRoll = 0f;
            return;
        }
        long systemTime = System.currentTimeMillis();
        cameraStartRoll = cameraCurrentRoll;
        cameraEndRoll = roll;
        cameraRollStartTime = systemTime;
        cameraRollEndTime = systemTime + (long) (duration * 1000);
        cameraRollEasing = byteEasing;
    }
}
