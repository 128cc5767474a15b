/*
 * Carries two strings and one byte, fileName, contextString and all, as a payload under the id
 * c2s_cef_packet. CODEC pairs write with the private reading constructor, which reads the two
 * strings and then the byte in the same order that write produces them. Changing one order without
 * the other misreads every later field.
 */
package steak.mapperplugin.CustomPayload.Both;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;

public record CefBrowserPacketPayload(String fileName, String contextString, byte all) implements class_8710 {

    public static final class_9154<CefBrowserPacketPayload> ID = new class_9154(MapperPlugin.IdentifierMod("c2s_cef_packet"));
    public static final class_9139<class_2540, CefBrowserPacketPayload> CODEC = class_9139.method_56438(
            (payload, buf) -> payload.write(buf),
            CefBrowserPacketPayload::new
    );

    private CefBrowserPacketPayload(class_2540 buf) {
        this(buf.method_19772(),buf.method_19772(), buf.readByte());
    }

    private void write(class_2540 buf) {
        buf.method_10814(this.fileName);
        buf.method_10814(this.contextString);
        buf.method_52997(this.all);
    }

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
