/*
 * Adjusts damage for living entities. After damage returns, field_6008 is reset to 0 unless the
 * matching game rule is on: PLAYERS_NO_DAMAGE_INVULNERABLE for players and
 * MOBS_NO_DAMAGE_INVULNERABLE for everything else. Every living entity gets the PLAYERS_MULTI_JUMP
 * attribute with value 1.0. A damage of exactly -1 to an entity listed in Target.mobEntitySet is
 * consumed as a one-time marker.
 */
package steak.mapperplugin.mixin;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_5132;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import steak.mapperplugin.Command.Target;
import steak.mapperplugin.GlobalRegistry;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    /**
     * Cached cast of this, so the injections can use the entity's own members.
     */
    @Unique
    class_1309 self = (class_1309) (Object) this;
    /**
     * Runs at every return of damage, whether it returned true or false.
     */
    @Inject(method = "damage",at = @At("RETURN"))
    protected void damageRules(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1937 world = self.method_37908();

        if (self instanceof class_1657 player) {
            if (!world.method_8450().method_8355(GlobalRegistry.PLAYERS_NO_DAMAGE_INVULNERABLE)){
                player.field_6008 = 0;
            }
        }else {
            if (!world.method_8450().method_8355(GlobalRegistry.MOBS_NO_DAMAGE_INVULNERABLE)) {
                self.field_6008 = 0;
            }
        }

    }

    @Inject(method = "createLivingAttributes",at = @At("TAIL"),cancellable = true)
    private static void createLivingAttributes(CallbackInfoReturnable<class_5132.class_5133> cir) {
        // Added to the builder for every living type, players or not.
        cir.setReturnValue(cir.getReturnValue().method_26868(GlobalRegistry.PLAYERS_MULTI_JUMP,1.0));
    }

    @Inject(method = "damage",at = @At("HEAD"),cancellable = true)
    private void damage(final class_1282 source, final float amount, final CallbackInfoReturnable<Boolean> cir) {
        final UUID selfUuid = self.method_5667();
        // Matches -1.0 exactly. The hit returns true without the vanilla damage and removes the
        // UUID, so a second -1 hit goes through the vanilla method.
        if (Target.mobEntitySet.contains(selfUuid) && amount == -1.0f) {
            cir.setReturnValue(true);
            Target.mobEntitySet.remove(selfUuid);
        }
    }
}
