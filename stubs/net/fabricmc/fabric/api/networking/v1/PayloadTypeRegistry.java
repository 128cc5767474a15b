// Stand-in for Fabric API's PayloadTypeRegistry (networking.v1): per direction, payload id -> codec.
// encode/decode are what the networking stand-ins (and a host) use to turn payloads into bytes and back.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B extends class_2540> {
    private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>("play S2C", raw -> new class_9129(raw, null));
    private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>("play C2S", raw -> new class_9129(raw, null));

    private final String name;
    private final Function<ByteBuf, B> bufferFactory;
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ? extends class_8710>> codecs = new ConcurrentHashMap<>();

    private PayloadTypeRegistry(String name, Function<ByteBuf, B> bufferFactory) {
        this.name = name;
        this.bufferFactory = bufferFactory;
    }

    public static PayloadTypeRegistry<class_9129> playS2C() {
        return PLAY_S2C;
    }

    public static PayloadTypeRegistry<class_9129> playC2S() {
        return PLAY_C2S;
    }

    /** An id can be registered once per direction. */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(id, codec) != null) {
            throw new IllegalArgumentException("Payload type " + id + " is already registered in " + name);
        }
    }

    /** The payload's bytes as its registered codec writes them; an unregistered type throws IllegalArgumentException. */
    public <T extends class_8710> byte[] encode(T payload) {
        class_9139<? super B, T> codec = codec(payload.method_56479());
        B buf = bufferFactory.apply(Unpooled.buffer());
        codec.encode(buf, payload);
        byte[] data = new byte[buf.readableBytes()];
        buf.readBytes(data);
        return data;
    }

    /** Reads a payload of the given type; bytes left over mean the payload was malformed. */
    public class_8710 decode(class_8710.class_9154<?> id, byte[] data) {
        class_9139<? super B, ? extends class_8710> codec = codec(id);
        B buf = bufferFactory.apply(Unpooled.wrappedBuffer(data));
        class_8710 payload = codec.decode(buf);
        if (buf.isReadable()) {
            throw new IllegalStateException("Payload " + id + " left " + buf.readableBytes() + " bytes unread");
        }
        return payload;
    }

    @SuppressWarnings("unchecked")
    private <T extends class_8710> class_9139<? super B, T> codec(class_8710.class_9154<?> id) {
        class_9139<? super B, ? extends class_8710> codec = codecs.get(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + id + " is not registered in " + name);
        }
        return (class_9139<? super B, T>) codec;
    }
}
