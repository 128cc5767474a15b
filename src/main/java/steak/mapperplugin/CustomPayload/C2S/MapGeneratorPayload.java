/*
 * Sends a byte array of colors plus a one-byte type under the id c2s_map_painter. The array is
 * written first and type last, and the reading constructor takes method_10795 before readByte to
 * match that order.
 */
package steak.mapperplugin.CustomPayload.C2S;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;

public record MapGeneratorPayload(byte[] colors, byte type) implements class_8710 {

    public static final class_9154<MapGeneratorPayload> ID = new class_9154(MapperPlugin.IdentifierMod("c2s_map_painter"));
    public static final class_9139<class_2540, MapGeneratorPayload> CODEC = class_9139.method_56438(
            (payload, buf) -> payload.write(buf),
            MapGeneratorPayload::new
    );

    private MapGeneratorPayload(class_2540 buf) {
        this(buf.method_10795(), buf.readByte());
    }

    private void write(class_2540 buf) {
        buf.method_10813(this.colors);
        buf.method_52997(this.type);
    }

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
