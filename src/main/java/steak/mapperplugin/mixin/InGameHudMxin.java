/*
 * Adds the layers from HudUtil.getLayerDraws to the in-game HUD. Each is rendered in list order
 * just before the vanilla LayeredDrawer.render call, and each is ticked after the HUD's own tick.
 */
package steak.mapperplugin.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_340;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.Hud.LayerDraw;
import steak.mapperplugin.Utils.HudUtil;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class InGameHudMxin {
    @Shadow @Final private class_310 field_2035;
    @Shadow
    @Final
    private class_340 field_2026;

    /**
     * Injecting before the call means these layers are drawn first and the vanilla layers on top
     * of them.
     */
    @Inject(method = "render",at = @At(value = "INVOKE",target = "Lnet/minecraft/client/gui/LayeredDrawer;render(Lnet/minecraft/client/gui/DrawContext;Lnet/minecraft/client/render/RenderTickCounter;)V"))
    private void render(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // Skipped entirely while the options' field_1842 is set or field_2026.method_53536()
        // returns true.
        if (!(this.field_2035.field_1690.field_1842 || this.field_2026.method_53536())){
            for (LayerDraw layerDraw : HudUtil.getLayerDraws()) {
                layerDraw.render(context,tickCounter);
            }
        }
    }

    @Inject(method = "tick()V",at = @At("RETURN"))
    private void onTickV(CallbackInfo ci) {
        HudUtil.getLayerDraws().forEach(LayerDraw::tick);
    }
}
