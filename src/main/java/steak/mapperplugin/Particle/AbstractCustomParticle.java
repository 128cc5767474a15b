/*
 * Renders a client-side textured particle whose size, color fade, light and lifetime come from an
 * AbstractCustomParticleEffect. Factory turns the effect's name into an identifier and asks
 * findSpriteProvider for the provider registered under it in the particle manager, falling back to
 * its own provider when there is none. Each frame, method_3074 recomputes the color from the
 * particle's age before the superclass draws, and method_18132 grows the size from zero over the
 * first ticks.
 */
package steak.mapperplugin.Particle;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4002;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_708;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector4f;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.mixin.ParticleManagerAccessor;

@Environment(EnvType.CLIENT)
public class AbstractCustomParticle<T extends AbstractCustomParticleEffect> extends class_708 {
    private final float scale;
    private final Vector4f startColor;
    private final Vector4f endColor;
    private final int lightSky;
    private final int lightBlock;

    protected AbstractCustomParticle(class_638 world, double x, double y, double z,
                                     double velocityX, double velocityY, double velocityZ,
                                     T parameters, class_4002 spriteProvider) {
        super(world, x, y, z, spriteProvider, parameters.gravity());

        // The effect's scale is shrunk by a fixed factor, so a scale of 1.0 gives 0.15 and the
        // codec maximum of 10.0 gives 1.5.
        this.scale = parameters.scale() * 0.15f;
        this.startColor = parameters.fromColor();
        this.endColor = parameters.toColor();
        this.lightSky = parameters.lightSky();
        this.lightBlock = parameters.lightBlock();

        // Math.max keeps the bound passed to method_43048 at least 1, so a min_life_time of 0 is
        // still a valid argument.
        int minLifeTime = this.field_3840.method_43048(Math.max(parameters.minLifeTime(), 1));
        // Lifetime in ticks is life_time plus that extra amount; life_time 20 with an extra 3
        // lives 23 ticks.
        this.field_3847 = parameters.lifeTime() + minLifeTime;

        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;

        method_18140(spriteProvider);
    }

    private void updateColor(float tickDelta) {
        // This compares references, so only a shared Vector4f for both ends takes this path; equal
        // but separate vectors go through the interpolation and give the same color.
        if (this.startColor == this.endColor) {
            this.field_3861 = this.startColor.x;
            this.field_3842 = this.startColor.y;
            this.field_3859 = this.startColor.z;
            this.field_3841 = this.startColor.w;
        } else {
            // At age 10, tickDelta 0.5 and lifetime 20, progress is 10.5 / 21 = 0.5, halfway
            // between the two colors.
            float progress = (this.field_3866 + tickDelta) / (this.field_3847 + 1.0F);

            // The start color is copied first because lerp writes its result into the vector it is
            // called on.
            Vector4f vector4f = new Vector4f(this.startColor).lerp(this.endColor, progress);
            this.field_3861 = vector4f.x();
            this.field_3842 = vector4f.y();
            this.field_3859 = vector4f.z();
            this.field_3841 = vector4f.w();
        }
    }

    @Override
    public float method_18132(float tickDelta) {
        // Size rises over the first 1/32 of the lifetime and then stays at the scale: with
        // lifetime 64 and scale 0.15, age 1 gives 1 / 64 * 32 = 0.5, so 0.075.
        return this.scale * class_3532.method_15363((this.field_3866 + tickDelta) / this.field_3847 * 32.0F, 0.0F, 1.0F);
    }

    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
        this.updateColor(tickDelta);
        super.method_3074(vertexConsumer, camera, tickDelta);
    }

    @Override
    public int method_3068(float tint) {
        // Block light goes into bits 4 and up and sky light into bits 20 and up, ignoring the
        // world's light; 15 and 15 give 240 | 15728640 = 0xF000F0.
        return this.lightBlock << 4 | this.lightSky << 20;
    }

    @Environment(value = EnvType.CLIENT)
    public static class Factory implements class_707<AbstractCustomParticleEffect> {
        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        @Nullable
        public class_703 method_3090(AbstractCustomParticleEffect parameters, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            var finalSpriteProvider = findSpriteProvider(class_2960.method_60654(parameters.name()));
            finalSpriteProvider = finalSpriteProvider == null ? spriteProvider : finalSpriteProvider;
            return new AbstractCustomParticle<>(world, x, y, z, velocityX, velocityY, velocityZ, parameters, finalSpriteProvider);
        }
    }

    /**
     * Identifiers already reported, so each missing provider is logged once; the set is static and
     * never cleared.
     */
    private static final Set<class_2960> warnedIdentifiers = new HashSet<>();

    public static class_4002 findSpriteProvider(class_2960 identifier) {
        ParticleManagerAccessor managerAccessor = (ParticleManagerAccessor) class_310.method_1551().field_1713;
        Map<class_2960, class_4002> spriteProviderMap = managerAccessor.getSpriteAwareFactories();
        class_4002 spriteProvider = spriteProviderMap.get(identifier);
        if (spriteProvider == null && !warnedIdentifiers.contains(identifier)) {
            MapperPlugin.LOGGER.warn("Unable to find sprite provider for {}", identifier.toString());
            warnedIdentifiers.add(identifier);
        }
        return spriteProvider;
    }
}
