/*
 * Groups four client-bound HUD payloads that follow one pattern: each record has its own ID built
 * from a mod identifier, and a CODEC that joins a private write method to a private buffer
 * constructor reading the same fields in the same order. Send carries an identifier with an NBT
 * compound. Add and Clear carry an identifier, and Clear adds an all flag. Data carries a whole
 * map of identifiers to byte arrays.
 */
package steak.mapperplugin.CustomPayload.S2C;

import java.util.HashMap;

import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.MathHelper.CodecUtils;

public class HUDPayload {
    //自定义 Identifier
    public record Send(class_2960 identifier, class_2487 nbt) implements class_8710 {
        /**
         * Each nested record needs a distinct ID name, here hud_send, so the four payloads can be
         * told apart.
         */
        public static final class_8710.class_9154<Send> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("hud_send"));
        public static final class_9139<class_2540, Send> CODEC = class_9139.method_56438(Send::write, Send::new);

        private Send(class_2540 buf) {
            // Reads the identifier before the compound, which is the order write uses.
            this(buf.method_10810(), buf.method_10798());
        }

        private void write(class_2540 buf) {
            buf.method_10812(identifier());
            buf.method_10794(nbt());
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    //自定义 Identifier
    public record Add(class_2960 identifier) implements class_8710 {
        public static final class_8710.class_9154<Add> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("hud_add"));
        public static final class_9139<class_2540, Add> CODEC = class_9139.method_56438(Add::write, Add::new);

        private Add(class_2540 buf) {
            this(buf.method_10810());
        }

        private void write(class_2540 buf) {
            buf.method_10812(identifier());
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
    public record Clear(class_2960 identifier, boolean all) implements class_8710 {
        public static final class_8710.class_9154<Clear> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("hud_clear"));
        public static final class_9139<class_2540, Clear> CODEC = class_9139.method_56438(Clear::write, Clear::new);

        private Clear(class_2540 buf) {
            // The all flag follows the identifier. The identifier is still sent and read even when
            // all is true.
            this(buf.method_10810(), buf.readBoolean());
        }

        private void write(class_2540 buf) {
            buf.method_10812(identifier());
            buf.method_52964(all());
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
    public record Data(HashMap<class_2960,byte[]> huds) implements class_8710 {
        public static final class_8710.class_9154<Data> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("hud_data"));
        public static final class_9139<class_2540, Data> CODEC = class_9139.method_56438(Data::write, Data::new);

        private Data(class_2540 buf) {
            // Decoding the whole map is left to CodecUtils.RESOURCE_MAP, the same codec that write
            // uses, so the map layout is defined in one place.
            this(CodecUtils.RESOURCE_MAP.decode(buf));
        }

        private void write(class_2540 buf) {
            CodecUtils.RESOURCE_MAP.encode(buf, huds());
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
