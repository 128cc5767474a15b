/*
 * Sends one byte named stats to the client under the stats ID. Write emits that byte, and the
 * buffer constructor reads it back.
 */
package steak.mapperplugin.CustomPayload.S2C;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;

public record StatsPaylod(byte stats) implements class_8710{
    public static final class_8710.class_9154<StatsPaylod> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("stats"));
    public static final class_9139<class_2540, StatsPaylod> CODEC = class_9139.method_56438(StatsPaylod::write, StatsPaylod::new);

    private StatsPaylod(class_2540 buf) {
        // A single byte keeps the payload the same size whatever its value.
        this(buf.readByte());
    }

    private void write(class_2540 buf) {
        buf.method_52997(stats());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
