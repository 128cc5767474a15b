/*
 * Lets Target hold a mob on a path with a deadline. While the mob (field_6684) is a key in
 * Target.mobTargetPathMap, other startMovingAlong calls fail, and each continueFollowingPath step
 * compares field_6670 with the stored end time. Once past it, the entry is dropped and
 * method_31266 is called. stop also drops the entry, after which startMovingAlong runs normally
 * again.
 */
package steak.mapperplugin.mixin;

import net.minecraft.class_11;
import net.minecraft.class_1308;
import net.minecraft.class_1408;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import steak.mapperplugin.Command.Target;
import steak.mapperplugin.MapperPlugin;

@Mixin(class_1408.class)
public abstract class EntityNavigationMixin {

    @Shadow @Final protected class_1308 field_6684;
    @Shadow protected long field_6670;

    @Shadow protected abstract void method_31266();

    @Inject(method = "startMovingAlong", at = @At("HEAD"), cancellable = true)
    private void onStartMovingAlong(class_11 path, double speed, CallbackInfoReturnable<Boolean> cir){
        // Returns false without running the vanilla code, so the held path is not replaced.
        if (Target.mobTargetPathMap.containsKey(field_6684)) cir.setReturnValue(false);
    }

    @Inject(method = "stop", at = @At("HEAD"))
    private void onStop(CallbackInfo ci){
        Target.mobTargetPathMap.remove(field_6684);
    }
    @Inject(method = "continueFollowingPath",at = @At(value = "INVOKE",target = "Lnet/minecraft/entity/ai/pathing/EntityNavigation;checkTimeouts(Lnet/minecraft/util/math/Vec3d;)V"),cancellable = true)
    private void onContinueFollowingPath(CallbackInfo ci){
        if (Target.mobTargetPathMap.containsKey(field_6684)){
            long endTime = Target.mobTargetPathMap.get(field_6684);
            // The comparison is strict. With end time 200, the step at 200 still continues and the
            // one at 201 times out, skipping the checkTimeouts call and the rest of the step.
            if (this.field_6670 > endTime){
                ci.cancel();
                Target.mobTargetPathMap.remove(field_6684);
                this.method_31266();
                MapperPlugin.LOGGER.debug("Entity Navigation Timeout. {}",field_6684);
            }
        }
    }
}
