/*
 * Defines eight camera payload records, all built the same way: a static ID from
 * MapperPlugin.IdentifierMod with a camera_ prefix, a CODEC joining write to a private constructor
 * that reads from class_2540, and method_56479 returning that ID. CameraUsing carries one flag.
 * CameraSetting carries a position string, a rotation, five per-axis enable flags, a duration and
 * an easing byte. The records after the Option banner each carry one option's settings. In every
 * record the reading constructor must read fields in the exact order and type that write writes
 * them, because the buffer holds no field names.
 */
package steak.mapperplugin.CustomPayload.S2C;

import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;

public class CameraPayload {
    public record CameraUsing(boolean use) implements class_8710 {
        public static final class_9154<CameraUsing> ID = new class_9154(MapperPlugin.IdentifierMod("camera_using"));
        public static final class_9139<class_2540, CameraUsing> CODEC = class_9139.method_56438(
                (payload, buf) -> payload.write(buf),
                CameraUsing::new
        );

        /**
         * One flag, so the body is a single byte.
         */
        private CameraUsing(class_2540 buf) {
            this(buf.readBoolean());
        }

        private void write(class_2540 buf) {
            buf.method_52964(use);
        }

        @Override
        public class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * The position travels as a String in vec3String, so this record does no parsing of it and the
     * string's format is up to the code that builds and reads it.
     */
    public record CameraSetting(
            String vec3String,
            float Yaw,
            float Pitch,
            boolean EnableMoveX,
            boolean EnableMoveY,
            boolean EnableMoveZ,
            boolean EnableMoveYaw,
            boolean EnableMovePitch,
            float Duration,
            byte byteEasing) implements class_8710 {
        public static final class_9154<CameraSetting> ID = new class_9154(MapperPlugin.IdentifierMod("camera_setting"));
        public static final class_9139<class_2540, CameraSetting> CODEC = class_9139.method_56438(
                (payload, buf) -> payload.write(buf),
                CameraSetting::new
        );

        /**
         * After the string, decoding consumes 18 bytes: Yaw and Pitch at 4 each, five one-byte
         * flags in X, Y, Z, Yaw, Pitch order, Duration at 4 and byteEasing at 1. A new field has
         * to go in at the same position here and in write.
         */
        private CameraSetting(class_2540 buf) {
            this(
                    buf.method_19772(),
                    buf.readFloat(),
                    buf.readFloat(),
                    buf.readBoolean(),
                    buf.readBoolean(),
                    buf.readBoolean(),
                    buf.readBoolean(),
                    buf.readBoolean(),
                    buf.readFloat(),
                    buf.readByte()
            );
        }

        private void write(class_2540 buf) {
            buf.method_10814(vec3String);
            buf.method_52941(Yaw);
            buf.method_52941(Pitch);
            buf.method_52964(EnableMoveX);
            buf.method_52964(EnableMoveY);
            buf.method_52964(EnableMoveZ);
            buf.method_52964(EnableMoveYaw);
            buf.method_52964(EnableMovePitch);
            buf.method_52941(Duration);
            buf.method_52997(byteEasing);
        }

        @Override
        public class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /*--------------------
    |       Option      |
    --------------------*/

    public record RaycastOptions(boolean state, float distance) implements class_8710 {
        /**
         * The RaycastOptions body is 5 bytes: the state flag, then the distance float.
         */
        public static final class_9154<RaycastOptions> ID = new class_9154(MapperPlugin.IdentifierMod("camera_option_raycast"));
        public static final class_9139<class_2540, RaycastOptions> CODEC = class_9139.method_56438(
                (payload, buf) -> payload.write(buf),
                RaycastOptions::new
        );
        private RaycastOptions(class_2540 buf) {
            this(buf.readBoolean(), buf.readFloat());
        }

        private void write(class_2540 buf) {
            buf.method_52964(state);
            buf.method_52941(distance);
        }

        @Override
        public class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    public record ZoomOptions(boolean state, float zoom, float duration, byte byteEasing) implements class_8710 {
        public static final class_9154<ZoomOptions> ID = new class_9154(MapperPlugin.IdentifierMod("camera_option_zoom"));
        public static final class_9139<class_2540, ZoomOptions> CODEC = class_9139.method_56438(
                (payload, buf) -> payload.write(buf),
                ZoomOptions::new
        );
        /**
         * A 10-byte body: state (1), zoom (4), duration (4) and byteEasing (1).
         */
        private ZoomOptions(class_2540 buf) {
            this(buf.readBoolean(), buf.readFloat(), buf.readFloat(), buf.readByte());
        }

        private void write(class_2540 buf) {
            buf.method_52964(state);
            buf.method_52941(zoom);
            buf.method_52941(duration);
            buf.method_52997(byteEasing);
        }

        @Override
        public class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    public record RestrictOptions(boolean state, class_243 vec1, class_243 vec2) implements class_8710 {
        public static final class_9154<RestrictOptions> ID = new class_9154(MapperPlugin.IdentifierMod("camera_option_restrict"));
        public static final class_9139<class_2540, RestrictOptions> CODEC = class_9139.method_56438(
                (payload, buf) -> payload.write(buf),
                RestrictOptions::new
        );

        /**
         * The flag comes first, then two class_243 values read with method_52996 in the order
         * vec1, vec2; swapping write's two calls would swap the vectors on arrival without any
         * error.
         */
        private RestrictOptions(class_2540 buf) {
            this(buf.readBoolean(), buf.method_52996(), buf.method_52996());
        }

        private void write(class_2540 buf) {
            buf.method_52964(state);
            buf.method_52955(vec1);
            buf.method_52955(vec2);
        }

        @Override
        public class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    public record LockRotationOptions(boolean allowYaw, boolean allowPitch) implements class_8710 {
        public static final class_9154<LockRotationOptions> ID = new class_9154(MapperPlugin.IdentifierMod("camera_option_lock_rotation"));
        public static final class_9139<class_2540, LockRotationOptions> CODEC = class_9139.method_56438(
                (payload, buf) -> payload.write(buf),
                LockRotationOptions::new
        );
        /**
         * Two one-byte flags, allowYaw then allowPitch.
         */
        private LockRotationOptions(class_2540 buf) {
            this(buf.readBoolean(), buf.readBoolean());
        }

        private void write(class_2540 buf) {
            buf.method_52964(allowYaw);
            buf.method_52964(allowPitch);
        }

        @Override
        public class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    public record ShakeOptions(float intensity, float duration, byte byteShakeType) implements class_8710 {
        public static final class_9154<ShakeOptions> ID = new class_9154(MapperPlugin.IdentifierMod("camera_option_shake"));
        public static final class_9139<class_2540, ShakeOptions> CODEC = class_9139.method_56438(
                (payload, buf) -> payload.write(buf),
                ShakeOptions::new
        );
        /**
         * A 9-byte body: the intensity and duration floats, then byteShakeType.
         */
        private ShakeOptions(class_2540 buf) {
            this(buf.readFloat(), buf.readFloat(), buf.readByte());
        }

        private void write(class_2540 buf) {
            buf.method_52941(intensity);
            buf.method_52941(duration);
            buf.method_52997(byteShakeType);
        }

        @Override
        public class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    public record RollOptions(float roll, float duration, byte byteEasing) implements class_8710 {
        public static final class_9154<RollOptions> ID = new class_9154(MapperPlugin.IdentifierMod("camera_option_roll"));
        public static final class_9139<class_2540, RollOptions> CODEC = class_9139.method_56438(
                (payload, buf) -> payload.write(buf),
                RollOptions::new
        );
        /**
         * Uses the same 9-byte layout as ShakeOptions, but the first float is roll and the byte is
         * byteEasing. The two records share no code, so each must be changed on its own.
         */
        private RollOptions(class_2540 buf) {
            this(buf.readFloat(), buf.readFloat(), buf.readByte());
        }

        private void write(class_2540 buf) {
            buf.method_52941(roll);
            buf.method_52941(duration);
            buf.method_52997(byteEasing);
        }

        @Override
        public class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
