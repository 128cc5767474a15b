/*
 * Gives every class_742 its own ModifierLayer, registers it in the player-animator layer stack
 * when the constructor returns, and exposes it through IAnimatedPlayer so other code can play
 * animations on that player.
 */
package steak.mapperplugin.mixin;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.Animation.IAnimatedPlayer;

@Environment(EnvType.CLIENT)
@Mixin(class_742.class)
public class AbstractClientPlayerEntityMixin implements IAnimatedPlayer {
    @Unique
    private final ModifierLayer<IAnimation> modAnimationContainer = new ModifierLayer<>();

    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit(CallbackInfo ci) {
        class_742 self = (class_742)(Object)this;
        // Added at priority 1000, once per instance, after construction has finished.
        PlayerAnimationAccess.getPlayerAnimLayer(self).addAnimLayer(1000, modAnimationContainer);
    }

    @Override
    public ModifierLayer<IAnimation> mapperPlugin$getModAnimation() {
        return this.modAnimationContainer;
    }
}
