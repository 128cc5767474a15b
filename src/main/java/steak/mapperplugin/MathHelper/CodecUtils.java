/*
 * Defines three class_9139 codecs the payloads share. Each encode writes a count or fields through
 * class_2540, and the matching decode reads them back in the same order to rebuild the value. Maps
 * are rebuilt into new HashMaps, so the sender's iteration order does not matter to the receiver.
 */
package steak.mapperplugin.MathHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_9139;

import org.joml.Vector4f;

/**
 * Packet codecs shared by the payloads. Each decode reads back exactly what its encode wrote.
 */
public class CodecUtils {

    /**
     * An int entry count, then per entry the identifier, an int list size and each byte array.
     */
    public static final class_9139<class_2540, HashMap<class_2960, List<byte[]>>> RESOURCES_MAP = new class_9139<>() {
        public HashMap<class_2960, List<byte[]>> decode(class_2540 buf) {
            // The entry count comes first; a count of 0 yields an empty map.
            int size = buf.readInt();
            HashMap<class_2960, List<byte[]>> map = new HashMap<>();
            for (int i = 0; i < size; i++) {
                class_2960 identifier = buf.method_10810();
                int count = buf.readInt();
                // Presized to the count read, which encode wrote from the list's size.
                List<byte[]> list = new ArrayList<>(count);
                for (int j = 0; j < count; j++) {
                    list.add(buf.method_10795());
                }
                // A repeated identifier would overwrite the earlier entry, but encode writes from
                // a map, so each identifier appears once.
                map.put(identifier, list);
            }
            return map;
        }

        public void encode(class_2540 buf, HashMap<class_2960, List<byte[]>> map) {
            // The count is written first so decode knows how many entries follow, then each entry
            // in the map's iteration order.
            buf.method_53002(map.size());
            for (Map.Entry<class_2960, List<byte[]>> entry : map.entrySet()) {
                buf.method_10812(entry.getKey());
                buf.method_53002(entry.getValue().size());
                // Each array is written in list order, so pack order within an id survives the
                // trip.
                entry.getValue().forEach(buf::method_10813);
            }
        }
    };

    /**
     * An int entry count, then per entry the identifier and its byte array.
     */
    public static final class_9139<class_2540, HashMap<class_2960, byte[]>> RESOURCE_MAP = new class_9139<>() {
        public HashMap<class_2960, byte[]> decode(class_2540 buf) {
            int size = buf.readInt();
            HashMap<class_2960, byte[]> map = new HashMap<>();
            for (int i = 0; i < size; i++) {
                // The identifier is read before its bytes because Java evaluates the put arguments
                // left to right.
                map.put(buf.method_10810(), buf.method_10795());
            }
            return map;
        }

        public void encode(class_2540 buf, HashMap<class_2960, byte[]> map) {
            buf.method_53002(map.size());
            // Identifier, then bytes, as decode reads them.
            map.forEach((identifier, bytes) -> {
                buf.method_10812(identifier);
                buf.method_10813(bytes);
            });
        }
    };

    /**
     * Four floats in the order x, y, z, w.
     */
    public static final class_9139<class_2540, Vector4f> VECTOR4F = new class_9139<>() {
        public Vector4f decode(class_2540 buf) {
            // Java evaluates constructor arguments left to right, so the four reads fill x, y, z
            // and w in the order encode wrote them.
            return new Vector4f(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat());
        }

        public void encode(class_2540 buf, Vector4f vector) {
            buf.method_52941(vector.x());
            buf.method_52941(vector.y());
            buf.method_52941(vector.z());
            buf.method_52941(vector.w());
        }
    };
}
