// Stand-in for Minecraft's ParticleTypes (particle.ParticleTypes), 1.21.1 intermediary name class_2398.
// The parameterless particle types the mod names, registered under their vanilla ids, and the codec
// that writes any particle effect as its type's id followed by the type's own parameters.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2398 {
    /** END_ROD */
    public static final class_2394 field_11207 = simple("end_rod", false);

    /** PACKET_CODEC */
    public static final class_9139<class_9129, class_2394> field_48456 = new class_9139<>() {
        @Override
        public class_2394 decode(class_9129 buf) {
            class_2960 id = buf.method_10810();
            class_2396<?> type = class_7923.field_41180.method_17966(id)
                    .orElseThrow(() -> new IllegalArgumentException("Unknown particle type " + id));
            return type.method_56179().decode(buf);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void encode(class_9129 buf, class_2394 effect) {
            class_2396<?> type = effect.method_10295();
            class_2960 id = class_7923.field_41180.idOf(type);
            if (id == null) throw new IllegalArgumentException("Unregistered particle type " + type);
            buf.method_10812(id);
            ((class_9139<? super class_9129, class_2394>) (class_9139<?, ?>) type.method_56179()).encode(buf, effect);
        }
    };

    private static class_2394 simple(String id, boolean alwaysShow) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60656(id), new Simple(alwaysShow));
    }

    /** A particle type without parameters that is its own effect (the host's SimpleParticleType). */
    private static final class Simple extends class_2396<Simple> implements class_2394 {
        private final MapCodec<Simple> codec = MapCodec.unit(this);
        private final class_9139<class_9129, Simple> packetCodec = class_9139.method_56438((effect, buf) -> { }, buf -> this);

        private Simple(boolean alwaysShow) {
            super(alwaysShow);
        }

        @Override
        public class_2396<Simple> method_10295() {
            return this;
        }

        @Override
        public MapCodec<Simple> method_29138() {
            return codec;
        }

        @Override
        public class_9139<? super class_9129, Simple> method_56179() {
            return packetCodec;
        }

        @Override
        public String toString() {
            return String.valueOf(class_7923.field_41180.idOf(this));
        }
    }
}
