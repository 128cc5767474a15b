/*
 * Replaces two entity behaviours on the client: mouse look and teleport. changeLookDirection gates
 * each mouse axis by InputManager permissions and scales the deltas. When cameraSetUse is on, it
 * also feeds them to CameraUtil's free camera. It then rotates them by the current camera roll and
 * applies them to the client's player in place of the vanilla method. teleport takes over only for
 * class_8113 instances: it moves them in place within the same world or recreates them in the
 * destination world, and sets the true or false result itself.
 */
package steak.mapperplugin.mixin;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2709;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_746;
import net.minecraft.class_8113;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import steak.mapperplugin.Command.Input;
import steak.mapperplugin.Utils.CameraUtil;
import steak.mapperplugin.Utils.InputManager;

@Environment(EnvType.CLIENT)
@Mixin(class_1297.class)
public abstract class EntityMixin {
    /**
     * Runs at the head of every call; when the client has a player it always cancels the vanilla
     * body, and when it has none the vanilla code runs unchanged.
     */
    @Inject(method = "changeLookDirection", at = @At(value = "HEAD"), cancellable = true)
    private void changeLookDirection(double cursorDeltaX, double cursorDeltaY, CallbackInfo ci) {
        class_310 client = class_310.method_1551();

        if (client.field_1724 != null) {
            // A denied axis becomes 0.0, so it adds nothing to the camera or the player below.
            cursorDeltaX = InputManager.Permissions.getPermission(Input.PermissionType.ROTATION_HORIZONTAL)
                    ? cursorDeltaX : 0.0;
            cursorDeltaY = InputManager.Permissions.getPermission(Input.PermissionType.ROTATION_VERTICAL)
                    ? cursorDeltaY : 0.0;

            // Scales the cursor delta, so a delta of 10 becomes 1.5 added to the angles below.
            float yaw = (float) cursorDeltaX * 0.15F;
            float pitch = (float) cursorDeltaY * 0.15F;

            ci.cancel();
            // The rotation goes to the client's own player, read from the client, not to the
            // entity this call was made on.
            class_746 player = client.field_1724;

            // In camera mode the free camera gets the delta before roll rotation, with its pitch
            // held in -90..90.
            if (CameraUtil.cameraSetUse) {
                CameraUtil.mouseYaw += yaw;
                CameraUtil.mousePitch +=  pitch;
                CameraUtil.mousePitch =  class_3532.method_15363(CameraUtil.mousePitch, -90.0F, 90.0F);
            }

            float roll = CameraUtil.cameraCurrentRoll;

            // Rotate the mouse delta by the camera roll
            double rollRadian = Math.toRadians(roll);
            float sinRoll = (float) (Math.sin(rollRadian));
            float cosRoll = (float) (Math.cos(rollRadian));

            // Rotates the (yaw, pitch) delta by the roll. At roll 90, sin is 1 and cos is 0, so a
            // vertical move of pitch 1.5 becomes yaw 1.5 and a horizontal yaw 1.5 becomes pitch
            // -1.5. At roll 0 the deltas pass through unchanged.
            float rolledYaw = pitch * sinRoll + yaw * cosRoll;
            float rolledPitch = pitch * cosRoll - yaw * sinRoll;

            // Each axis is applied only when CameraUtil allows it; field_5982 takes the same step
            // as the yaw.
            if (CameraUtil.playerAllowYawState) {
                player.method_36456(player.method_36454() + rolledYaw);
                player.field_5982 += rolledYaw;
            }

            if (CameraUtil.playerAllowPitchState) {
                player.method_36457(player.method_36455() + rolledPitch );
                // The pitch and field_6004 are each clamped to -90..90 after adding, so repeated
                // downward moves stop at 90.
                player.method_36457(class_3532.method_15363(player.method_36455(), -90.0F, 90.0F));
                player.field_6004 += rolledPitch;
                player.field_6004 = class_3532.method_15363(player.field_6004, -90.0F, 90.0F);
            }

            // Done last, so method_5644 on the result of method_5854 sees the already rotated
            // player.
            if (player.method_5854() != null) {
                player.method_5854().method_5644(player);
            }
        }
    }

    /**
     * Other entity types return without touching cir, so the vanilla teleport runs for them.
     */
    @Inject(method = "teleport", at = @At("HEAD"), cancellable = true)
    private void teleport(class_3218 destination, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch, CallbackInfoReturnable<Boolean> cir) {
        class_1297 entity = (class_1297) (Object) this;

        if (entity instanceof class_8113) {
            cir.cancel();

            // Same world: the entity is moved in place and stays the same object.
            if (destination == entity.method_37908()) {
                entity.method_5808(x, y, z, yaw, pitch);
                this.method_49792();
                entity.method_5847(yaw);
            } else {
                // Other world: a new entity of the same type is made for the destination and
                // filled from the old one through method_5878. It is then placed at the target,
                // and the old one is removed with reason field_27002 before the new one is added.
                entity.method_18375();
                class_1297 newEntity = entity.method_5864().method_5883(destination);
                // If the type creates nothing for the destination, the result is false and
                // method_31745 is never called on the old entity.
                if (newEntity == null) {
                    cir.setReturnValue(false);
                    return;
                }else {
                    newEntity.method_5878(entity);
                    newEntity.method_5808(x, y, z, yaw, pitch);
                    newEntity.method_5847(yaw);
                    entity.method_31745(class_1297.class_5529.field_27002);
                    destination.method_18769(newEntity);
                }
            }

            cir.setReturnValue(true);
        }
    }

    /**
     * Lets teleport call the target class's protected method_49792 through this.
     */
    @Shadow
    protected abstract void method_49792();
}
