/*
 * Lets entries in Target.mobTargetEntityMap, keyed by mob UUID, override setTarget. While the
 * stored entity stays valid, any other target is refused and Target.updateTarget reapplies the
 * stored one. Once it is invalid, the entry is dropped and the mob's target and anger state are
 * reset.
 */
package steak.mapperplugin.mixin;

import java.util.UUID;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_4760;
import net.minecraft.class_5354;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.Command.Target;

@Mixin(class_1308.class)
public abstract class MobEntityMixin {
    @Unique
    class_1308 self = (class_1308) (Object) this;

    @Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
    private void targetEvent(class_1309 target, CallbackInfo ci) {
        UUID selfUuid = self.method_5667();
        if (Target.mobTargetEntityMap.containsKey(selfUuid)) {
            class_1309 targetEntity = Target.mobTargetEntityMap.get(selfUuid);
            // A call with the stored entity itself passes through untouched. A null stored value
            // fails the validity check and clears the entry.
            if (target != targetEntity) {
                if (targetEntity != null && !targetEntity.method_29504() && self.method_18395(targetEntity)) {
                    Target.updateTarget(self, targetEntity);
                    ci.cancel();
                } else {
                    // The entry is removed before method_5980(null), so if that call re-enters
                    // this handler, containsKey fails and the call passes through.
                    Target.mobTargetEntityMap.remove(self.method_5667());
                    self.method_5980(null);
                    if (self instanceof class_5354 angerable) {
                        angerable.method_29922();
                    }
                    else if (self instanceof class_4760 hoglinEntity) {
                        hoglinEntity.method_18868().method_35060();
                    }
                }
            }
        }
    }
}
