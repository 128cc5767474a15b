/*
 * Carries a URL, two offsets sent as strings and two flags to the client in one custom payload.
 * CODEC pairs the write method with the buffer constructor, so the field order in both must stay
 * identical.
 */
package steak.mapperplugin.CustomPayload.S2C;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;

public record GUIPayload(String url, String offsetX, String offsetY, boolean force, boolean blur) implements class_8710 {
    public static final class_8710.class_9154<GUIPayload> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("gui"));
    public static final class_9139<class_2540, GUIPayload>
            CODEC = class_9139.method_56438(
            (payload, buf) -> payload.write(buf),    // 写入方法
            GUIPayload::new                       // 读取方法引用
    );
    // 读取构造函数（供 CODEC 使用）
    private GUIPayload(class_2540 buf) {
        // Reads three strings and then two booleans, mirroring write. Reordering either side
        // shifts every later field.
        this(buf.method_19772(), buf.method_19772(), buf.method_19772(), buf.readBoolean(), buf.readBoolean());
    }

    // 写入方法
    private void write(class_2540 buf) {
        buf.method_10814(url);
        buf.method_10814(offsetX);
        buf.method_10814(offsetY);
        buf.method_52964(force);
        buf.method_52964(blur);
    }

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
