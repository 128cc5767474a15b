/*
 * Mixin accessor for class_702. Callers cast an instance to this interface to reach the map keyed
 * by class_2960.
 */
package steak.mapperplugin.mixin;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the particle manager's private sprite-aware factory map.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_702.class)
public interface ParticleManagerAccessor {
    /**
     * Mixin generates the body from the getter's name.
     */
    @Accessor
    Map<class_2960, class_4002> getSpriteAwareFactories();

}
