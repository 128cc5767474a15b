package steak.mapperplugin.mixin;

import net.minecraft.class_1528;
import net.minecraft.class_2487;
import net.minecraft.class_3213;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Wither entity modifications for bossbar visibility control:
 * - Manages bossbar visibility through NBT data
 * - Applies the loaded state to the bossbar
 */
@Mixin(class_1528.class)
public abstract class WitherEntityMixin {

    @Shadow
    @Final
    private class_3213 field_7093;

    /**
     * Defaults to true. A save without the BossbarVisible key leaves both this field and the bar
     * unchanged.
     */
    @Unique
    private boolean bossbarVisible = true;

    /**
     * Handles NBT data writing for bossbar visibility:
     * - Saves current bossbar visibility state
     */
    @Inject(method = "writeCustomDataToNbt", at = @At("RETURN"))
    private void writeNBT(class_2487 nbt, CallbackInfo ci) {
        nbt.method_10556("BossbarVisible", this.bossbarVisible);
    }

    /**
     * Handles NBT data reading for bossbar visibility:
     * - Loads bossbar visibility state from save data
     */
    @Inject(method = "readCustomDataFromNbt", at = @At("RETURN"))
    private void readNBT(class_2487 nbt, CallbackInfo ci) {
        if(nbt.method_10545("BossbarVisible")){
            this.bossbarVisible = nbt.method_10577("BossbarVisible");
            // The loaded value is applied to field_7093 only here; nothing else in this class
            // changes bossbarVisible.
            field_7093.method_14091(this.bossbarVisible);
        }
    }
}
