// Stand-in for Minecraft's Codecs (util.dynamic.Codecs), 1.21.1 intermediary name class_5699.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.List;
import org.joml.Vector4f;

public class class_5699 {
    /** VECTOR_4F: a list of exactly four floats (x, y, z, w). */
    public static final Codec<Vector4f> field_51364 = Codec.FLOAT.listOf().comapFlatMap(
            list -> list.size() == 4
                    ? DataResult.success(new Vector4f(list.get(0), list.get(1), list.get(2), list.get(3)))
                    : DataResult.error(() -> "Invalid number of elements (expected 4): " + list.size()),
            v -> List.of(v.x(), v.y(), v.z(), v.w()));

    /** rangedInt: ints from min to max inclusive. */
    public static Codec<Integer> method_48766(int min, int max) {
        return Codec.INT.validate(value -> value >= min && value <= max
                ? DataResult.success(value)
                : DataResult.error(() -> "Value must be within range [" + min + ";" + max + "]: " + value));
    }
}
