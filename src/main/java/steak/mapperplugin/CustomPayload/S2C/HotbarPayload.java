/*
 * Sends a selected hotbar slot number and a lock flag to the client. CODEC writes the int and then
 * the boolean, and the buffer constructor reads them back in that order.
 */
package steak.mapperplugin.CustomPayload.S2C;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;

public record HotbarPayload(int selectedItem, boolean isLocked) implements class_8710 {
    public static final class_8710.class_9154<HotbarPayload> ID =
            new class_8710.class_9154<>(MapperPlugin.IdentifierMod("hotbar"));
    public static final class_9139<class_2540, HotbarPayload>
            CODEC = class_9139.method_56438(
            (payload, buf) -> payload.write(buf), // 写入方法
            HotbarPayload::new                    // 读取方法引用
    );

    // 读取构造函数（供 CODEC 使用）
    private HotbarPayload(class_2540 buf) {
        // Must read the int before the boolean because write emits selectedItem first.
        this(buf.readInt(),buf.readBoolean());
    }

    // 写入方法
    private void write(class_2540 buf) {
        buf.method_53002(this.selectedItem);
        buf.method_52964(this.isLocked);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
