/*
 * Takes over class_4184 placement for a player while CameraUtil.cameraSetUse is on, and adds roll
 * and shake on top. applyCamera cancels update where it would call setRotation, then eases
 * position and angles from CameraUtil's prev values toward their targets, can clamp the position
 * into a box and can pull back through method_19318. cameraShakeUpdate runs at the end of update
 * and inside applyCamera; it adds a random offset and writes the shaken values back into the prev
 * fields that the next eased frame starts from. setRotation adds an eased roll to the z angle of
 * the rotation quaternion. All settings come from CameraUtil statics.
 */
package steak.mapperplugin.mixin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2828;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_4184;
import net.minecraft.class_5498;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.Command.Camera;
import steak.mapperplugin.Command.Input;
import steak.mapperplugin.MathHelper.EasingFunctions;
import steak.mapperplugin.Utils.AimAssistUtil;
import steak.mapperplugin.Utils.CameraUtil;
import steak.mapperplugin.Utils.InputManager;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public abstract class CameraMixin {
    @Shadow
    private float field_18718;
    @Shadow
    private float field_18717;
    @Shadow
    private class_1297 field_18711;
    /**
     * Both are read when the camera is constructed, so the client and its options must exist by
     * then.
     */
    @Unique
    class_310 client = class_310.method_1551();
    @Unique
    class_315 options = client.field_1690;
    /**
     * These hold the offset applied by the last shake. update sets a fresh position and angle
     * each frame, so the next offset replaces this one rather than piling up on it.
     */
    @Unique
    private double lastShakeX = 0;
    @Unique
    private double lastShakeY = 0;
    @Unique
    private double lastShakeZ = 0;
    @Unique
    private float lastShakeYaw = 0;
    @Unique
    private float lastShakePitch = 0;

    @Shadow
    protected abstract void method_19322(class_243 pos);

    @Shadow
    protected abstract void method_19325(float yaw, float pitch);

    @Shadow
    protected abstract void method_19324(float x, float y, float z);

    @Shadow
    protected abstract float method_19318(float desiredCameraDistance);

    @Shadow
    public abstract class_243 method_19326();

    @Inject(at = @At(value = "INVOKE", target = "Lnet/minecraft/client/render/Camera;setRotation(FF)V"), method = "update", cancellable = true)
    private void applyCamera(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta, CallbackInfo ci)
    {
        if (CameraUtil.cameraSetUse && (focusedEntity instanceof class_1657 player)) {
            try {
                // Cancelled first, so update stops here even when a CommandSyntaxException ends
                // the block early, and this code then sets neither position nor angles.
                ci.cancel();
                long startTime = CameraUtil.cameraSetStartTime;
                long endTime = CameraUtil.cameraSetEndTime;
                // cameraSetEasing is an ordinal into EaseType; present is the eased progress
                // between the start and end times.
                EasingFunctions.EaseType easeType = EasingFunctions.EaseType.values()[CameraUtil.cameraSetEasing];
                double present = EasingFunctions.easingResolver(easeType, startTime, endTime);
                float currentYaw;
                if (CameraUtil.cameraEnableMoveYaw) {
                    currentYaw = CameraUtil.mouseYaw;
                } else {
                    currentYaw = CameraUtil.cameraYaw;
                }
                float currentPitch;
                if (CameraUtil.cameraEnableMovePitch) {
                    currentPitch = CameraUtil.mousePitch;
                } else {
                    currentPitch = CameraUtil.cameraPitch;
                }
                float prevYaw = CameraUtil.cameraPrevYaw;
                float prevPitch = CameraUtil.cameraPrevPitch;
                // Linear blend by present: prev 0, target 90 and present 0.5 give 45.
                float finalYaw = (float)(prevYaw + (currentYaw - prevYaw) * present);
                float finalPitch = (float)(prevPitch + (currentPitch - prevPitch) * present);

                class_243 prevPos = CameraUtil.cameraPrevPos;
                // clVec resolves cameraVec3String against the player at tickDelta and may throw
                // the CommandSyntaxException caught below.
                class_243 currentPos = CameraUtil.clVec(player, CameraUtil.cameraVec3String, tickDelta);
                class_243 finalPos = prevPos.method_1019(currentPos.method_1020(prevPos).method_1021(present));
                // Max against start, then min against end, keeps each axis in [start, end]; with
                // start x 0 and end x 10, an x of 12 becomes 10. If start exceeds end on an axis,
                // the end value wins.
                if (CameraUtil.cameraRestrictState) {
                    class_243 pos1 = CameraUtil.cameraRestrictStart;
                    class_243 pos2 = CameraUtil.cameraRestrictEnd;
                    finalPos = new class_243(
                            Math.max(pos1.field_1352, finalPos.field_1352),
                            Math.max(pos1.field_1351, finalPos.field_1351),
                            Math.max(pos1.field_1350, finalPos.field_1350)
                    );
                    finalPos = new class_243(
                            Math.min(pos2.field_1352, finalPos.field_1352),
                            Math.min(pos2.field_1351, finalPos.field_1351),
                            Math.min(pos2.field_1350, finalPos.field_1350)
                    );
                }
                this.method_19322(finalPos);
                this.method_19325(finalYaw, finalPitch);
                if (CameraUtil.cameraRayCastState) {
                    float rayCastDistance = CameraUtil.cameraRayCastDistance;
                    // method_19318 gets the player's method_55693 value scaled by
                    // cameraRayCastDistance, and the amount it returns is applied as a negative
                    // first-axis move.
                    float movementAmount = this.method_19318(player.method_55693() * rayCastDistance);
                    this.method_19324(-movementAmount, 0.0F, 0.0F);
                }
                cameraShakeUpdate();
                // While a player exists and any of the four option bindings is held, the player's
                // yaw and both body yaw fields follow playerCameraYaw when horizontal rotation is
                // permitted and aim assist isn't interacting; otherwise they keep the player's own
                // yaw. A class_2828.class_2831 packet with that yaw, the player's pitch and
                // method_24828 is then sent.
                if (client.field_1724 != null && (
                        options.field_1894.method_1434()
                        || options.field_1881.method_1434()
                        || options.field_1913.method_1434()
                        || options.field_1849.method_1434())
                ) {
                    boolean horizontalRotation = InputManager.Permissions.getPermission(Input.PermissionType.ROTATION_HORIZONTAL)
                            && !AimAssistUtil.aimAssistInteracting;
                    float playerYaw = horizontalRotation ? CameraUtil.playerCameraYaw : player.method_36454();
                    player.method_36456(playerYaw);
                    player.field_6283 = playerYaw;
                    player.field_6241 = playerYaw;
                    client.field_1724.field_3944.method_52787(new class_2828.class_2831(playerYaw, player.method_36455(), player.method_24828()));
                }
                // Any perspective other than field_26665 is reset every frame, and the translated
                // message is shown through method_7353 with true.
                if (this.options.method_31044() != class_5498.field_26665) {
                    player.method_7353(class_2561.method_43471("commands.camera.set.perspective_disabled").method_54663(0xFFDF5050), true);
                    options.method_31043(class_5498.field_26665);
                }
            } catch (CommandSyntaxException ignored) {
            }
        }
    }

    /**
     * Runs on each normal return of update, so shake also applies while cameraSetUse is off.
     */
    @Inject(at = @At("RETURN"), method = "update")
    private void cameraShake(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta, CallbackInfo ci) {
        cameraShakeUpdate();
    }

    /**
     * Changes the third argument of JOML's rotationYXZ, the z angle in radians, to add the eased
     * roll for cameras focused on a player.
     */
    @ModifyArg(
            method = "setRotation",
            at = @At(
                    value = "INVOKE",
                    target = "Lorg/joml/Quaternionf;rotationYXZ(FFF)Lorg/joml/Quaternionf;"
            ),
            index = 2
    )
    private float setRotation(float angleZ) {
        if (this.field_18711 instanceof class_1657) {
            float startRoll = CameraUtil.cameraStartRoll;
            float targetRoll = CameraUtil.cameraEndRoll;
            // With both the stored roll and the target at zero, nothing is added and no easing is
            // computed; in every other case the roll is recomputed on each call.
            if (CameraUtil.cameraCurrentRoll == targetRoll && targetRoll == 0.0F) {
                return angleZ;
            }
            long startTime = CameraUtil.cameraRollStartTime;
            long endTime = CameraUtil.cameraRollEndTime;
            EasingFunctions.EaseType easeType = EasingFunctions.EaseType.values()[CameraUtil.cameraRollEasing];
            double present = EasingFunctions.easingResolver(easeType, startTime, endTime);
            // Example: start 0, target 30 and present 0.5 give 15 degrees, added as about 0.262
            // radians.
            float currentRoll = startRoll + (float)(present * (targetRoll - startRoll));
            CameraUtil.cameraCurrentRoll = currentRoll;

            return (float)(currentRoll * (Math.PI / 180D)) + angleZ;
        }
        return angleZ;
    }

    @Unique
    private void cameraShakeUpdate() {
        long startTime = CameraUtil.cameraShakeStartTime;
        long systemTime = System.currentTimeMillis();
        long endTime = CameraUtil.cameraShakeEndTime;
        if (systemTime < endTime) {
            byte byteShakeType = CameraUtil.cameraShakeTypeByte;
            // cameraShakeTypeByte is an ordinal into Camera.ShakeType.
            Camera.ShakeType shakeType = Camera.ShakeType.values()[byteShakeType];
            // progress runs from 0 at startTime to 1 at endTime, and sin(pi*progress) makes the
            // shake peak at the midpoint; intensity 2 at progress 0.5 allows positional offsets up
            // to 0.2 per axis or angle offsets up to 6.
            double progress = (double) (systemTime - startTime) / (endTime - startTime);
            float intensity = CameraUtil.cameraShakeIntensity * (float) Math.sin(Math.PI * progress);
            if (shakeType == Camera.ShakeType.POSITIONAL) {
                float shakeAmount = intensity * 0.1f;
                float offsetX = (float) (Math.random() * 2 - 1) * shakeAmount;
                float offsetY = (float) (Math.random() * 2 - 1) * shakeAmount;
                float offsetZ = (float) (Math.random() * 2 - 1) * shakeAmount;

                class_243 pos = CameraUtil.cameraPrevPos;
                class_243 shakePos = pos.method_1031(offsetX, offsetY, offsetZ);

                // update has just set a fresh position, so, as with the angles below, the new
                // offset is added to that position and not to the one less the previous offset.
                class_243 cameraPos = this.method_19326();
                this.method_19322(cameraPos.method_1031(-lastShakeX, -lastShakeY, -lastShakeZ));
                this.method_19322(cameraPos.method_1031(offsetX, offsetY, offsetZ));
                // The prev position takes the same offset, so the next eased frame in applyCamera
                // starts from the shaken point.
                CameraUtil.cameraPrevPos = shakePos;
                lastShakeX = offsetX;
                lastShakeY = offsetY;
                lastShakeZ = offsetZ;
            } else if (shakeType == Camera.ShakeType.ROTATIONAL) {
                float shakeAmount = intensity * 3.0f;
                float offsetYaw = (float) (Math.random() * 2 - 1) * shakeAmount;
                float offsetPitch = (float) (Math.random() * 2 - 1) * shakeAmount;

                float cameraYaw = this.field_18718;
                float cameraPitch = this.field_18717;
                this.method_19325(cameraYaw - lastShakeYaw, cameraPitch - lastShakePitch);
                this.method_19325(cameraYaw + offsetYaw, cameraPitch + offsetPitch);
                // As with position, the prev angles take the shaken values for the next ease.
                CameraUtil.cameraPrevYaw = cameraYaw + offsetYaw;
                CameraUtil.cameraPrevPitch = cameraPitch + offsetPitch;
                lastShakeYaw = offsetYaw;
                lastShakePitch = offsetPitch;
            }
        }
    }
}
