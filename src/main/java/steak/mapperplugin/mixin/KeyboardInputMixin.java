/*
 * Extends the client movement-input tick. After the vanilla tick, it sends the server any change
 * in the gated attack, use and jump states. In CameraUtil camera mode it then refreshes the player
 * yaw and replaces the movement input with a straight-ahead push. Last, it asks the server to stop
 * the player's animation if the resulting input moves. The steps run in that order each tick, so
 * the animation check sees the movement already rewritten by camera mode.
 */
package steak.mapperplugin.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_743;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.Command.Input;
import steak.mapperplugin.CustomPayload.C2S.KeyboardInputPayload;
import steak.mapperplugin.CustomPayload.S2C.AnimatePayload;
import steak.mapperplugin.Utils.AnimateHandler;
import steak.mapperplugin.Utils.CameraUtil;
import steak.mapperplugin.Utils.InputManager;

@Environment(EnvType.CLIENT)
@Mixin(class_743.class)
public abstract class KeyboardInputMixin {
    @Shadow @Final private class_315 field_3902;
    @Unique
    private final class_310 client = class_310.method_1551();
    /**
     * prevAtkBool, prevUseBool and prevSpaceBool keep last tick's gated values, so packets go out
     * only on a change.
     */
    @Unique
    private boolean prevAtkBool = false;
    @Unique
    private boolean prevUseBool = false;
    @Unique
    private boolean prevSpaceBool = false;
    @Inject(method = "tick", at = @At("RETURN"))
    private void onTick(boolean slowDown, float slowDownFactor, CallbackInfo ci) {
        class_743 input = (class_743) (Object) this;
        // Yaw is recomputed before movement is rewritten, because the rewritten input always
        // pushes forward and takes its direction from that yaw.
        inputPayloadSender();
        if (CameraUtil.cameraSetUse) CameraUtil.calculatedPlayerYaw();
        this.setMovingInCameraMode(input, slowDown, slowDownFactor);
        this.animationHandler(input);
    }

    @Unique
    private void inputPayloadSender() {
        boolean permissionAttack = InputManager.Permissions.getPermission(Input.PermissionType.MOUSE_ATTACK);
        boolean permissionUse = InputManager.Permissions.getPermission(Input.PermissionType.MOUSE_USE);
        boolean permissionJump = InputManager.Permissions.getPermission(Input.PermissionType.JUMP);

        // The three cooldown timers are read on every tick, whatever the keys are doing.
        boolean cooldownAttack = InputManager.Cooldowns.attackCooldownTimer();
        boolean cooldownUse = InputManager.Cooldowns.useCooldownTimer();
        boolean cooldownSpace = InputManager.Cooldowns.spaceCooldownTimer();

        boolean attackKeyPressed = client.field_1690.field_1886.method_1434();
        boolean useKeyPressed = client.field_1690.field_1904.method_1434();
        boolean spaceKeyPressed = client.field_1690.field_1903.method_1434();

        // A key counts only if permitted, off cooldown and held; losing any one of the three reads
        // as a release.
        boolean atkBool = permissionAttack && cooldownAttack && attackKeyPressed;
        boolean useBool = permissionUse && cooldownUse && useKeyPressed;
        boolean spaceBool = permissionJump && cooldownSpace && spaceKeyPressed;

        // Each MouseInput carries both current states; if attack and use change in the same tick,
        // two packets with the same contents are sent.
        if (atkBool != prevAtkBool) {
            ClientPlayNetworking.send(new KeyboardInputPayload.MouseInput(atkBool, useBool));
        }

        if (useBool != prevUseBool) {
            ClientPlayNetworking.send(new KeyboardInputPayload.MouseInput(atkBool, useBool));
        }

        if (spaceBool != prevSpaceBool) {
            ClientPlayNetworking.send(new KeyboardInputPayload.SpaceInput(spaceBool));
        }

        // Stored after sending, so the next tick compares against this one.
        prevAtkBool = atkBool;
        prevUseBool = useBool;
        prevSpaceBool = spaceBool;
    }

    @Unique
    private void setMovingInCameraMode(class_743 input, boolean slowDown, float slowDownFactor) {
        // Outside camera mode or without a player, the vanilla input is left as is.
        if (client.field_1724 != null && CameraUtil.cameraSetUse) {
            boolean forwardKeyPress = this.field_3902.field_1894.method_1434();
            boolean backKeyPress = this.field_3902.field_1881.method_1434();
            boolean leftKeyPress = this.field_3902.field_1913.method_1434();
            boolean rightKeyPress = this.field_3902.field_1849.method_1434();

            if (forwardKeyPress || backKeyPress || leftKeyPress || rightKeyPress) {

                // Opposing keys alone cancel out and keep the already computed vanilla input:
                // forward and back with no side key return here. Forward, back and left together
                // do not return, and the player moves ahead.
                if (forwardKeyPress && backKeyPress && !leftKeyPress && !rightKeyPress) return;
                if (leftKeyPress && rightKeyPress && !forwardKeyPress && !backKeyPress) return;

                // Only field_3910 stays set among the four flags, matching a plain forward press.
                input.field_3910 = true;
                input.field_3909 = false;
                input.field_3908 = false;
                input.field_3906 = false;

                // Always move straight ahead; the direction comes from the player's yaw
                input.field_3905 = 1f;
                input.field_3907 = 0f;

                // With slowDown and a factor of 0.3, forward becomes 0.3.
                if (slowDown) {
                    input.field_3905 *= slowDownFactor;
                }
            }
        }

    }

    @Unique
    private void animationHandler(class_743 input) {
        // Any non-zero forward or sideways value counts as moving, backward and right included,
        // and so do field_3904 and field_3903.
        boolean moving = input.field_3905 != 0 || input.field_3907 != 0 || input.field_3904 || input.field_3903;
        boolean isSelf = AnimateHandler.isSelf;
        // Unlike the key packets, this has no change check, so a Stop packet goes out on each tick
        // that all three conditions hold.
        if (AnimateHandler.canBreak && moving && isSelf) {
            class_746 player = client.field_1724;
            if (player != null) {
                ClientPlayNetworking.send(new AnimatePayload.Stop(player.method_5667(),false));
            }
        }
    }
}
