/*
 * Sends a URL, a width, a height and a byte mode in one payload whose ID is s2c_map_painter. Write
 * emits the string, the two ints and the byte, and the buffer constructor reads them back in that
 * exact order.
 */
package steak.mapperplugin.CustomPayload.S2C;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;

public record MapGeneratorPayload(String url, int width, int height,byte mode) implements class_8710 {
    public static final class_8710.class_9154<MapGeneratorPayload> ID =
            new class_8710.class_9154<>(MapperPlugin.IdentifierMod("s2c_map_painter"));
    public static final class_9139<class_2540, MapGeneratorPayload>
            CODEC = class_9139.method_56438(
            (payload, buf) -> payload.write(buf), // 写入方法
            MapGeneratorPayload::new                    // 读取方法引用
    );

    // 读取构造函数（供 CODEC 使用）
    private MapGeneratorPayload(class_2540 buf) {
        // Width is read before height, so swapping them in write would silently transpose the
        // dimensions.
        this(buf.method_19772(),buf.readInt(),buf.readInt(),buf.readByte());
    }

    // 写入方法
    private void write(class_2540 buf) {
        buf.method_10814(this.url);
        buf.method_53002(this.width);
        buf.method_53002(this.height);
        buf.method_52997(this.mode);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
