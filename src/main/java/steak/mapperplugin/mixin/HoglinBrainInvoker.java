/*
 * Mixin invoker giving static access to class_4835's setAttackTarget for a class_4760 and its
 * class_1309 target.
 */
package steak.mapperplugin.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_4760;
import net.minecraft.class_4835;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4835.class)
public interface HoglinBrainInvoker {
    @Invoker("setAttackTarget")
    static void setAttackTarget(class_4760 hoglin, class_1309 target) {
        throw new AssertionError();
    }
}
