/*
 * An empty payload under the id chatclear: it has no fields, the reading constructor reads nothing
 * and write writes nothing, so receiving it is the whole message.
 */
package steak.mapperplugin.CustomPayload.S2C;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;

public record ChatClearPayload() implements class_8710 {

    public static final class_9154<ChatClearPayload> ID = new class_9154(MapperPlugin.IdentifierMod("chatclear"));
    public static final class_9139<class_2540, ChatClearPayload> CODEC = class_9139.method_56438(
            (payload, buf) -> payload.write(buf),
            ChatClearPayload::new
    );

    /**
     * Nothing is consumed from the buffer, which keeps decoding in step with the empty write.
     */
    private ChatClearPayload(class_2540 buf) {
        this();
    }

    private void write(class_2540 buf) {

    }

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
