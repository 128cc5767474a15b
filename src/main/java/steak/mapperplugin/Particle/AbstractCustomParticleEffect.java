/*
 * Holds the settings of one custom particle and serializes them two ways: CODEC reads named fields
 * with range checks, and PACKET_CODEC writes the same nine values by position for the network.
 * method_10295 ties every instance to the particle type GlobalRegistry.ABSTRACT_CUSTOM_PARTICLE,
 * whose factory AbstractCustomParticle.Factory turns it into a particle.
 */
package steak.mapperplugin.Particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_5699;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.joml.Vector4f;

import steak.mapperplugin.GlobalRegistry;
import steak.mapperplugin.MathHelper.CodecUtils;

public record AbstractCustomParticleEffect(
        String name,
        float scale,
        Vector4f fromColor,
        Vector4f toColor,
        int lightSky,
        int lightBlock,
        int lifeTime,
        int minLifeTime,
        float gravity
) implements class_2394 {
    /**
     * For example 12.0 against 0.01 and 10.0 gives "Value must be within range [0.01 and
     * 10.0]:12.0".
     */
    private static String errDataResultByRange(float x, float min, float max) {
        return "Value must be within range [" + min + " and " + max + "]:" + x;
    }

    /**
     * Both bounds are inclusive, and NaN fails both comparisons, so it is rejected.
     */
    private static boolean checkFloatValue(float x, float min, float max) {
        return x >= min && x <= max;
    }

    /**
     * Field order in group must match the record's component order, because apply hands the
     * decoded values to the canonical constructor by position. The bounds are scale 0.01 to 10,
     * light_sky and light_block 0 to 15, life_time 0 to 200, min_life_time 0 to 40 and gravity -1
     * to 1; a missing field or an out-of-range value makes decoding fail.
     */
    public static final MapCodec<AbstractCustomParticleEffect> CODEC = RecordCodecBuilder.mapCodec((instance) ->
            instance.group(
                    Codec.STRING.fieldOf("name")
                            .forGetter((effect) -> effect.name),

                    Codec.FLOAT.validate(x ->
                            checkFloatValue(x, 0.01f, 10.0f) ?
                                    DataResult.success(x) :
                                    DataResult.error(() -> errDataResultByRange(x, 0.01f, 10.0f))
                    ).fieldOf("scale")
                            .forGetter((effect) -> effect.scale),

                    class_5699.field_51364.fieldOf("from_color").forGetter((effect) -> effect.fromColor),
                    class_5699.field_51364.fieldOf("to_color").forGetter((effect) -> effect.toColor),

                    class_5699.method_48766(0, 15)
                            .fieldOf("light_sky")
                            .forGetter((effect) -> effect.lightSky),

                    class_5699.method_48766(0, 15)
                            .fieldOf("light_block")
                            .forGetter((effect) -> effect.lightBlock),

                    class_5699.method_48766(0, 200)
                            .fieldOf("life_time")
                            .forGetter((effect) -> effect.lifeTime),

                    class_5699.method_48766(0, 40)
                            .fieldOf("min_life_time")
                            .forGetter((effect) -> effect.minLifeTime),

                    Codec.FLOAT.validate(x ->
                            checkFloatValue(x, -1.0f, 1.0f) ?
                                    DataResult.success(x) :
                                    DataResult.error(() -> errDataResultByRange(x, -1.0f, 1.0f))
                    ).fieldOf("gravity")
                            .forGetter((effect) -> effect.gravity)

            ).apply(instance, AbstractCustomParticleEffect::new)
    );

    /**
     * None of CODEC's range checks apply here, so values received this way reach the particle as
     * sent.
     */
    public static final class_9139<class_9129, AbstractCustomParticleEffect> PACKET_CODEC = new class_9139<>() {
        // Reads in exactly the order encode writes: name, scale, the two colors, the four ints,
        // then gravity; a change on one side must be made on the other.
        public AbstractCustomParticleEffect decode(class_9129 buf) {
            String name = buf.method_19772();
            float scale = buf.readFloat();
            Vector4f fromColor = CodecUtils.VECTOR4F.decode(buf);
            Vector4f toColor = CodecUtils.VECTOR4F.decode(buf);
            int lightSky = buf.readInt();
            int lightBlock = buf.readInt();
            int lifeTime = buf.readInt();
            int minLifeTime = buf.readInt();
            float gravity = buf.readFloat();

            return new AbstractCustomParticleEffect(
                    name,
                    scale,
                    fromColor,
                    toColor,
                    lightSky,
                    lightBlock,
                    lifeTime,
                    minLifeTime,
                    gravity
            );
        }

        public void encode(class_9129 buf, AbstractCustomParticleEffect effect) {
            buf.method_10814(effect.name);
            buf.method_52941(effect.scale());
            CodecUtils.VECTOR4F.encode(buf, effect.fromColor);
            CodecUtils.VECTOR4F.encode(buf, effect.toColor);
            buf.method_53002(effect.lightSky);
            buf.method_53002(effect.lightBlock);
            buf.method_53002(effect.lifeTime);
            buf.method_53002(effect.minLifeTime);
            buf.method_52941(effect.gravity);
        }
    };

    /**
     * Links the effect to its registered particle type, through which the game finds its factory
     * and codecs.
     */
    @Override
    public class_2396<AbstractCustomParticleEffect> method_10295() {
        return GlobalRegistry.ABSTRACT_CUSTOM_PARTICLE;
    }
}
