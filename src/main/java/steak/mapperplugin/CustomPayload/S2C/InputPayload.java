/*
 * Defines two client-bound input payloads keyed by a byte type. Permission pairs the type with an
 * on/off state, and Cooldown pairs it with an int cooldown. Each has its own ID and a CODEC whose
 * write method and buffer constructor handle the byte first and then the second field.
 */
package steak.mapperplugin.CustomPayload.S2C;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;

public class InputPayload {
    /**
     * Bit 1 苟
     * Bit 2 背
     * Bit 3 保留
     * Bit 4 保留
     */
    public record Permission(byte type,boolean state) implements class_8710 {
        public static final class_8710.class_9154<Permission> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("input_permission"));
        public static final class_9139<class_2540, Permission> CODEC = class_9139.method_56438(Permission::write, Permission::new);

        private Permission(class_2540 buf) {
            // Reads the byte type and then the boolean, matching the order in write.
            this(buf.readByte(),buf.readBoolean());
        }

        private void write(class_2540 buf) {
            buf.method_52997(type());
            buf.method_52964(state());
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    public record Cooldown(byte type,int cooldown) implements class_8710 {
        public static final class_8710.class_9154<Cooldown> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("input_cooldown"));
        public static final class_9139<class_2540, Cooldown> CODEC = class_9139.method_56438(Cooldown::write, Cooldown::new);

        private Cooldown(class_2540 buf) {
            // The type byte comes first here too, so both records share the same leading field
            // layout.
            this(buf.readByte(),buf.readInt());
        }

        private void write(class_2540 buf) {
            buf.method_52997(type());
            buf.method_53002(cooldown());
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
