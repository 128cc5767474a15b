/*
 * Sends a single int perspective type to the client. The buffer constructor reads exactly one int,
 * which is the only value write emits.
 */
package steak.mapperplugin.CustomPayload.S2C;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;

public record PerspectivePayload(int type) implements class_8710 {
    public static final class_8710.class_9154<PerspectivePayload> ID =
            new class_8710.class_9154<>(MapperPlugin.IdentifierMod("perspective"));
    public static final class_9139<class_2540, PerspectivePayload>
            CODEC = class_9139.method_56438(
            (payload, buf) -> payload.write(buf), // 写入方法
            PerspectivePayload::new                    // 读取方法引用
    );

    // 读取构造函数（供 CODEC 使用）
    private PerspectivePayload(class_2540 buf) {
        // No range check is applied, so any int written by the sender arrives unchanged.
        this(buf.readInt());
    }

    // 写入方法
    private void write(class_2540 buf) {
        buf.method_53002(this.type);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
