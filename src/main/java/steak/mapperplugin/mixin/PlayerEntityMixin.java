/*
 * Lets two maps override player poses whenever updatePose is about to call setPose.
 * Network.Pose.poseHashMap, looked up by UUID, replaces that call for this player.
 * Command.Pose.entityPoseMap is then reapplied to every player it lists.
 */
package steak.mapperplugin.mixin;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.Network.Pose;

@Environment(EnvType.CLIENT)
@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {
    @Unique
    class_1657 self = (class_1657) (Object) this;

    @Inject(method = "updatePose", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/player/PlayerEntity;setPose(Lnet/minecraft/entity/EntityPose;)V"), cancellable = true)
    public void updatePose(CallbackInfo ci) {
        class_4050 pose = Pose.poseHashMap.get(self.method_5667());
        if (pose != null) {
            self.method_18380(pose);
            ci.cancel();
            // These two poses apply once and are removed. Any other entry keeps overriding on
            // every call.
            if (pose == class_4050.field_18081 || pose == class_4050.field_18076) {
                Pose.poseHashMap.remove(self.method_5667());
            }
        }
        // Runs whether or not the call was cancelled. When it was not, the following setPose call
        // may replace what this set on this player.
        forcePose();
    }

    @Unique
    private static void forcePose() {
        for (Map.Entry<class_1657, class_4050> entry : steak.mapperplugin.Command.Pose.entityPoseMap.entrySet()) {
            class_1657 player = entry.getKey();
            class_4050 pose = entry.getValue();
            if (pose != player.method_18376()) {
                player.method_18380(pose);
            }
        }
    }
}
