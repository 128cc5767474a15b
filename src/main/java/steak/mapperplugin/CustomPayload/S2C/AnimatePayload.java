/*
 * Bundles three animation payload records that share one pattern: a static ID from
 * MapperPlugin.IdentifierMod, a CODEC joining write to a private reading constructor, and
 * method_56479 returning that ID. Data carries a map from class_2960 keys to lists of byte arrays,
 * Stop carries a UUID and a clear flag, and Play carries a UUID, a class_2960 and a stop flag.
 */
package steak.mapperplugin.CustomPayload.S2C;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.MathHelper.CodecUtils;

public class AnimatePayload {

    public record Data(HashMap<class_2960, List<byte[]>> animations) implements class_8710 {
        public static final class_9154<Data> ID = new class_9154(MapperPlugin.IdentifierMod("animation_data"));
        public static final class_9139<class_2540, Data> CODEC = class_9139.method_56438(
                (payload, buf) -> payload.write(buf),
                Data::new
        );

        /**
         * Both directions go through CodecUtils.RESOURCES_MAP, so the map's wire layout lives in
         * that one codec, and any change there affects encoding and decoding together.
         */
        private Data(class_2540 buf) {
            this(CodecUtils.RESOURCES_MAP.decode(buf));
        }

        private void write(class_2540 buf) {
            CodecUtils.RESOURCES_MAP.encode(buf, this.animations);
        }

        @Override
        public class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    public record Stop(UUID uuid, boolean clear) implements class_8710 {
        public static final class_9154<Stop> ID = new class_9154(MapperPlugin.IdentifierMod("animation_stop"));
        public static final class_9139<class_2540, Stop> CODEC = class_9139.method_56438(
                (payload, buf) -> payload.write(buf),
                Stop::new
        );

        /**
         * The UUID is read before the flag because write puts it first; reading them in the other
         * order would misread the stream.
         */
        private Stop(class_2540 buf) {
            this(buf.method_10790(), buf.readBoolean());
        }

        private void write(class_2540 buf) {
            buf.method_10797(uuid);
            buf.method_52964(clear);
        }

        @Override
        public class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    public record Play(UUID uuid, class_2960 identifier, boolean stop) implements class_8710 {

        public static final class_9154<Play> ID = new class_9154(MapperPlugin.IdentifierMod("animation_play"));
        public static final class_9139<class_2540, Play> CODEC = class_9139.method_56438(
                (payload, buf) -> payload.write(buf),
                Play::new
        );

        /**
         * Three fields in write order: the UUID, then the class_2960 through method_10810, then
         * the stop flag, which readBoolean takes as a single byte.
         */
        private Play(class_2540 buf) {
            this(buf.method_10790(), buf.method_10810(), buf.readBoolean());
        }

        private void write(class_2540 buf) {
            buf.method_10797(uuid);
            buf.method_10812(identifier);
            buf.method_52964(stop);
        }

        @Override
        public class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
