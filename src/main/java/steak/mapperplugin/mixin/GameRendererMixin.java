/*
 * Hooks the game renderer for two client features. After the entity outline framebuffer is drawn
 * each frame, every effect in Shader.postEffectProcessors receives a width and height read from
 * client.method_22683() and the tick delta. At the end of getFov, an active CameraUtil zoom
 * replaces the returned value with one eased from the current zoom value toward the target.
 */
package steak.mapperplugin.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_757;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import steak.mapperplugin.MathHelper.EasingFunctions;
import steak.mapperplugin.Network.Shader;
import steak.mapperplugin.Utils.CameraUtil;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public abstract class GameRendererMixin {
    /**
     * Client instance fetched once, when the renderer is constructed.
     */
    @Unique class_310 client = class_310.method_1551();
    @Shadow private float field_3999;

    @Shadow private float field_4019;

    @Inject(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/render/WorldRenderer;drawEntityOutlinesFramebuffer()V", shift = At.Shift.AFTER))
    private void render(class_9779 tickCounter, boolean tick, CallbackInfo ci) {
        // Render state is left untouched when no processors are registered.
        if (!Shader.postEffectProcessors.isEmpty()) {
            RenderSystem.disableBlend();
            RenderSystem.disableDepthTest();
            RenderSystem.resetTextureMatrix();
            int width = client.method_22683().method_4489();
            int height = client.method_22683().method_4506();
            float tickDelta = tickCounter.method_60636();
            // postEffectProcessors holds maps; every value of every map is processed, in the maps'
            // iteration order.
            Shader.postEffectProcessors.forEach((map) -> map.values().forEach((effect) -> {
                effect.method_1259(width, height);
                effect.method_1258(tickDelta);
            }));
        }
    }

    @Inject(method = "getFov", at = @At("RETURN"), cancellable = true)
    private void zoomModify(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Double> cir) {
        if (CameraUtil.cameraZoomState) {
            long startTime = CameraUtil.cameraZoomStartTime;
            long endTime = CameraUtil.cameraZoomEndTime;
            // cameraZoomEasing is an ordinal of EaseType; a value outside its range throws
            // ArrayIndexOutOfBoundsException.
            EasingFunctions.EaseType easeType = EasingFunctions.EaseType.values()[CameraUtil.cameraZoomEasing];
            double progress = EasingFunctions.easingResolver(easeType, startTime, endTime);

            double currentFov = CameraUtil.cameraZoomCurrentFov;
            double targetFov = CameraUtil.cameraZoomEndFov;
            // Scales the zoom value by field_3999 and field_4019 interpolated by tickDelta, then
            // moves it toward the target by progress. For current 70 times 1.0, target 30 and
            // progress 0.5, this gives 70 - 40*0.5 = 50; progress 1 gives exactly 30.
            currentFov *= class_3532.method_16439(tickDelta, this.field_3999, this.field_4019);
            currentFov -= (currentFov - targetFov) * progress;
            // The result is written back as cameraZoomStartFov on every call while zoom is on.
            CameraUtil.cameraZoomStartFov = currentFov;

            // When the result equals the value from field_1690.method_41808(), the vanilla return
            // value is kept.
            if (currentFov != client.field_1690.method_41808().method_41753()) {
                cir.setReturnValue(currentFov);
            }
        }
    }
}
