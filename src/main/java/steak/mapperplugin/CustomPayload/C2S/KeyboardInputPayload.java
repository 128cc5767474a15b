/*
 * Groups two input payload records built the same way, each with its own ID and CODEC: MouseInput
 * holds the attackKey and useKey flags, and SpaceInput holds one space flag. Each reading
 * constructor reads booleans in the order that write emits them.
 */
package steak.mapperplugin.CustomPayload.C2S;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;

public class KeyboardInputPayload {
    public record MouseInput(boolean attackKey, boolean useKey) implements class_8710 {

        public static final class_9154<MouseInput> ID = new class_9154(MapperPlugin.IdentifierMod("c2s_input_mouse"));
        public static final class_9139<class_2540, MouseInput> CODEC = class_9139.method_56438(
                (payload, buf) -> payload.write(buf),
                MouseInput::new
        );

        /**
         * Netty's readBoolean consumes one byte per flag, so a MouseInput body is two bytes with
         * attackKey first; swapping the reads would swap the keys without any error.
         */
        private MouseInput(class_2540 buf) {
            this(buf.readBoolean(), buf.readBoolean());
        }

        private void write(class_2540 buf) {
            buf.method_52964(this.attackKey);
            buf.method_52964(this.useKey);
        }

        @Override
        public class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
    
    public record SpaceInput(boolean space) implements class_8710 {

        public static final class_9154<SpaceInput> ID = new class_9154(MapperPlugin.IdentifierMod("c2s_input_space"));
        public static final class_9139<class_2540, SpaceInput> CODEC = class_9139.method_56438(
                (payload, buf) -> payload.write(buf),
                SpaceInput::new
        );

        /**
         * A one-byte body, read back as the single space flag.
         */
        private SpaceInput(class_2540 buf) {
            this(buf.readBoolean());
        }

        private void write(class_2540 buf) {
            buf.method_52964(this.space);
        }

        @Override
        public class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
