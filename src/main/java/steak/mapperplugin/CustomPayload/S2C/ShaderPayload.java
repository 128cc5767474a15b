/*
 * Defines two client-bound shader payloads: Add carries one identifier, and Clear carries an
 * identifier plus an all flag. Each record has its own ID and a CODEC built from its write method
 * and buffer constructor, which process the fields in the same order.
 */
package steak.mapperplugin.CustomPayload.S2C;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;

public class ShaderPayload {
    public record Add(class_2960 identifier) implements class_8710 {
        /**
         * The shader_add and shader_clear IDs differ from hud_add and hud_clear, so shader and HUD
         * messages with the same fields stay distinct.
         */
        public static final class_8710.class_9154<Add> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("shader_add"));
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

    // 清除着色器
    /**
     *
     * @param all true 清除所有的
     */
    public record Clear(class_2960 identifier, boolean all) implements class_8710 {
        public static final class_8710.class_9154<Clear> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("shader_clear"));
        public static final class_9139<class_2540, Clear> CODEC = class_9139.method_56438(Clear::write, Clear::new);

        private Clear(class_2540 buf) {
            // The identifier is read even when all is true, because write always sends it first.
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
}
