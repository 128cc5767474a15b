/*
 * Sends an objective name, a score and a reset flag to the client under the hud_score ID. Write
 * and the buffer constructor handle the string, the int and the boolean in that order.
 */
package steak.mapperplugin.CustomPayload.S2C;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;

public record PrivateScorePayload(String objectiveName, int score, boolean reset) implements class_8710 {
    public static final class_8710.class_9154<PrivateScorePayload> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("hud_score"));
    public static final class_9139<class_2540, PrivateScorePayload> CODEC = class_9139.method_56438(PrivateScorePayload::write, PrivateScorePayload::new);

    private PrivateScorePayload(class_2540 buf) {
        // The score is still sent and read when reset is true, because the layout is fixed.
        this(buf.method_19772(), buf.readInt(), buf.readBoolean());
    }

    private void write(class_2540 buf) {
        buf.method_10814(objectiveName());
        buf.method_53002(score());
        buf.method_52964(reset());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
