/*
 * Replaces map texture updates for a custom colour layout. When field_2046's field_119 is 4 and
 * MapUtil.checkMapColorByteSort accepts its colour bytes, the vanilla update is cancelled. The
 * bytes are then read as four 64x64 planes, and each pixel is written as a 2x2 block of a 128x128
 * image. Other maps update normally.
 */
package steak.mapperplugin.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1043;
import net.minecraft.class_22;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.Utils.MapUtil;

@Environment(EnvType.CLIENT)
@Mixin(targets = "net.minecraft.client.render.MapRenderer$MapTexture")
public abstract class MapRendererMixin {
    @Shadow @Final
    private class_1043 field_2048;
    @Shadow
    private class_22 field_2046;

    @Inject(method = "updateTexture()V", at = @At("HEAD"), cancellable = true)
    private void updateTexture(CallbackInfo ci) {
        // With no image there is nothing to write, and the vanilla method runs.
        if (this.field_2048.method_4525() == null) return;
        if (this.field_2046.field_119 == 4 && MapUtil.checkMapColorByteSort(this.field_2046.field_122)) {
            ci.cancel();

            // Colors hold four 64x64 planes (alpha, red, green, blue); each pixel is drawn as a 2x2 block
            for (int i = 0; i < 64; i++) {
                for (int j = 0; j < 64; j++) {
                    // Plane offsets: for i 1 and j 2, k is 66, so red is at 4162, green at 8258
                    // and blue at 12354; indexes go up to 16383.
                    int k = i * 64 + j;
                    // & 255 turns signed bytes into 0..255 before they are packed as ARGB.
                    int alpha = this.field_2046.field_122[k] & 255;
                    int red = this.field_2046.field_122[k + 64 * 64] & 255;
                    int green = this.field_2046.field_122[k + 2 * 64 * 64] & 255;
                    int blue = this.field_2046.field_122[k + 3 * 64 * 64] & 255;
                    int color = alpha << 24 | red << 16 | green << 8 | blue;
                    for (int x = 0; x < 2; x++) {
                        for (int y = 0; y < 2; y++) {
                            int newX = j * 2 + x;
                            int newY = i * 2 + y;
                            // A pixel with alpha 0 is written as 0, dropping its colour channels.
                            if (alpha == 0) {
                                this.field_2048.method_4525().method_4305(newX, newY, 0);
                            } else {
                                this.field_2048.method_4525().method_4305(newX, newY, color);
                            }
                        }
                    }
                }
            }

            // Called once, after all 16384 pixels are written.
            this.field_2048.method_4524();
        }
    }
}
