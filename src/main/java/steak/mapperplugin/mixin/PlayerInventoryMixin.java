/*
 * While HotbarUtil is locked, scrolling never changes the hotbar: scrollInHotbar is cancelled at
 * its head and the owner's selected slot field_7545 is set to the lock slot instead.
 */
package steak.mapperplugin.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1661;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.Utils.HotbarUtil;

@Environment(EnvType.CLIENT)
@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin {
    @Shadow
    @Final
    public class_1657 field_7546;

    @Inject(method = "scrollInHotbar", at = @At("HEAD"), cancellable = true)
    private void onScrollInHotbar(CallbackInfo ci) {
        if (HotbarUtil.isLocked()) {
            // The slot is rewritten on each scroll, not just left alone, so a slot changed
            // elsewhere snaps back.
            field_7546.method_31548().field_7545 = HotbarUtil.getLockSlot();
            ci.cancel();
        }
    }
}
