/*
 * Gives class_746 extra jumps in the air, counted from the floored PLAYERS_MULTI_JUMP value read
 * through method_45325 at the end of each tickMovement.
 */
package steak.mapperplugin.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_744;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.GlobalRegistry;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public abstract class ClientPlayerEntityMixin {
    @Shadow
    public class_744 field_3913;
    @Unique
    private int jumpStep;
    /**
     * field_3904 from the previous tick, so a held input spends at most one step until it is
     * released.
     */
    @Unique
    private boolean lastJump;
    @Inject(method = "tickMovement", at = @At("RETURN"))
    private void onTickMovement(CallbackInfo ci) {
        class_746 player = (class_746)(Object)this;
        int ableJumpStep = (int) Math.floor(player.method_45325(GlobalRegistry.PLAYERS_MULTI_JUMP));
        // The count refills on every tick that method_24828 is true.
        if (player.method_24828()) {
            this.jumpStep = ableJumpStep;
        }
        else if (!(player.method_7337() || player.method_7325()) && !lastJump && field_3913.field_3904 && jumpStep > 0) {
            // Only steps below the full count jump: with a value of 2, the first press in the air
            // spends a step without jumping, the second one jumps, and the count is left at 0.
            if (ableJumpStep > this.jumpStep) {
                player.method_6043();
            }
            jumpStep--;
        }
        lastJump = field_3913.field_3904;
    }
}
