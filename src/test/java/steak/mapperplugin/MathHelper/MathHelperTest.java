/*
 * Tests for the math and packet helpers. Each easing curve must give 0 at the start and 1 at the
 * end, and the time-window overload must clamp outside its window. The rotation tests check that
 * local offsets turn with the two angles and that shape points turn around a given centre. The
 * codec tests encode values into one Netty-backed buffer and decode them in the same order, so
 * each decoder must consume exactly what its encoder wrote.
 */
package steak.mapperplugin.MathHelper;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.List;

import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_9129;
import org.joml.Vector4f;
import org.junit.jupiter.api.Test;

import steak.mapperplugin.MathHelper.EasingFunctions.EaseType;
import steak.mapperplugin.Particle.AbstractCustomParticleEffect;

class MathHelperTest {
    /**
     * Compares the three coordinates of v with x, y and z in turn, within 1e-9, so that rounding
     * in the rotations does not fail a test.
     */
    private static void assertVec(double x, double y, double z, class_243 v) {
        assertEquals(x, v.field_1352, 1e-9);
        assertEquals(y, v.field_1351, 1e-9);
        assertEquals(z, v.field_1350, 1e-9);
    }

    @Test
    void everyCurveRunsFromZeroToOneAndTimesClamp() {
        // Both ends are checked for every curve, and the curve's name is the failure message, so a
        // broken entry is named.
        for (EaseType type : EaseType.values()) {
            assertEquals(0, EasingFunctions.easingResolver(type, 0.0), 1e-9, type.name());
            assertEquals(1, EasingFunctions.easingResolver(type, 1.0), 1e-9, type.name());
        }
        assertEquals(0.5, EasingFunctions.easingResolver(EaseType.LINEAR, 0.5), 1e-9);
        // Only the direction is asserted: at half time an ease-in value must fall below linear's
        // 0.5.
        assertTrue(EasingFunctions.easingResolver(EaseType.EASE_IN_QUAD, 0.5) < 0.5);
        // The second overload takes a start and an end time in the same milliseconds as the clock.
        // A window 10 to 20 seconds ahead must give 0, and one that ended 10 seconds ago must give
        // 1.
        long now = System.currentTimeMillis();
        assertEquals(0, EasingFunctions.easingResolver(EaseType.LINEAR, now + 10_000, now + 20_000));
        assertEquals(1, EasingFunctions.easingResolver(EaseType.LINEAR, now - 20_000, now - 10_000));
        double mid = EasingFunctions.easingResolver(EaseType.LINEAR, now - 10_000, now + 10_000);
        assertTrue(mid > 0.45 && mid < 0.55);
    }

    @Test
    void hudFileNamesTheCurve() {
        // A missing entry, whether Java null or JSON null, falls back to LINEAR, and a lower-case
        // name maps to its constant.
        assertEquals(EaseType.LINEAR, EasingFunctions.getEaseTypeFromJson(null));
        assertEquals(EaseType.LINEAR, EasingFunctions.getEaseTypeFromJson(JsonNull.INSTANCE));
        assertEquals(EaseType.EASE_IN_QUAD, EasingFunctions.getEaseTypeFromJson(new JsonPrimitive("ease_in_quad")));
    }

    @Test
    void localAxesFollowYawAndPitch() {
        // With both angles at 0 the offset comes back unchanged. An angle of 90 in the first slot
        // turns (0,0,1) into (-1,0,0) and (1,0,0) into (0,0,1), and -90 in the second slot turns
        // (0,0,1) into (0,1,0).
        assertVec(1, 2, 3, Vec3Pos.applyRotationToLocalPos(0, 0, 1, 2, 3));
        assertVec(-1, 0, 0, Vec3Pos.applyRotationToLocalPos(90, 0, 0, 0, 1));
        assertVec(0, 1, 0, Vec3Pos.applyRotationToLocalPos(0, -90, 0, 0, 1));
        assertVec(0, 0, 1, Vec3Pos.applyRotationToLocalPos(90, 0, 1, 0, 0));
        // class_241 holds x pitch, y yaw.
        assertVec(-1, 0, 0, Vec3Pos.toAbsolutePos(new class_241(0, 90), new class_243(0, 0, 1)));
    }

    @Test
    void shapePointsTurnAroundTheirCentre() {
        // The two points sit one block +z and one block +x from the centre. A 90 in the y slot
        // swings +z to -x and +x to +z; a 90 in the z slot leaves the +z point and lifts the +x
        // point to +y.
        class_243 pos = new class_243(10, 64, 10);
        List<class_243> points = List.of(new class_243(10, 64, 11), new class_243(11, 64, 10));
        List<class_243> yawed = Vec3Pos.rotatePointsVec3(points, new class_243(0, 90, 0), pos);
        assertVec(9, 64, 10, yawed.get(0));
        assertVec(10, 64, 11, yawed.get(1));
        List<class_243> rolled = Vec3Pos.rotatePointsVec3(points, new class_243(0, 0, 90), pos);
        assertVec(10, 64, 11, rolled.get(0));
        assertVec(10, 65, 10, rolled.get(1));
    }

    @Test
    void packetCodecsGiveBackWhatTheyWrote() {
        // Three codecs share one buffer. Checking for zero readable bytes at the end shows that no
        // decoder read too little or too much.
        class_2540 buf = new class_2540(Unpooled.buffer());
        class_2960 id = class_2960.method_60655("map", "hud/a");
        // The two arrays have different lengths, so the list codec must keep both the element
        // count and each array's length.
        HashMap<class_2960, List<byte[]>> many = new HashMap<>();
        many.put(id, List.of(new byte[]{1, 2}, new byte[]{3}));
        HashMap<class_2960, byte[]> one = new HashMap<>();
        one.put(id, new byte[]{4, 5, 6});
        CodecUtils.RESOURCES_MAP.encode(buf, many);
        CodecUtils.RESOURCE_MAP.encode(buf, one);
        CodecUtils.VECTOR4F.encode(buf, new Vector4f(0.1f, 0.2f, 0.3f, 1f));

        HashMap<class_2960, List<byte[]>> manyBack = CodecUtils.RESOURCES_MAP.decode(buf);
        // With a single key, the copied key set has a fixed order and can be compared to a list.
        assertEquals(List.of(id), List.copyOf(manyBack.keySet()));
        assertArrayEquals(new byte[]{1, 2}, manyBack.get(id).get(0));
        assertArrayEquals(new byte[]{3}, manyBack.get(id).get(1));
        assertArrayEquals(new byte[]{4, 5, 6}, CodecUtils.RESOURCE_MAP.decode(buf).get(id));
        // JOML's Vector4f equality compares float bits, so all four components must come back
        // exactly.
        assertEquals(new Vector4f(0.1f, 0.2f, 0.3f, 1f), CodecUtils.VECTOR4F.decode(buf));
        assertEquals(0, buf.readableBytes());
    }

    @Test
    void particleEffectCrossesThePacketUnchanged() {
        // Each argument is a distinct value (two different colours, differing integers, a negative
        // float), so a codec that swaps or drops a field fails the equality check.
        AbstractCustomParticleEffect effect = new AbstractCustomParticleEffect("spark", 1.5f,
                new Vector4f(1, 0, 0, 1), new Vector4f(0, 0, 1, 0.5f), 15, 7, 100, 20, -0.2f);
        class_9129 buf = new class_9129(Unpooled.buffer(), null);
        AbstractCustomParticleEffect.PACKET_CODEC.encode(buf, effect);
        assertEquals(effect, AbstractCustomParticleEffect.PACKET_CODEC.decode(buf));
    }
}
