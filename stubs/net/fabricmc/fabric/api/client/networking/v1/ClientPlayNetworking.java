// Stand-in for Fabric API's ClientPlayNetworking (client.networking.v1): client side of custom payloads.
// S2C: the host passes the server's bytes to receive(); the payload is decoded there and its receiver runs on the
// client's thread (queued with the client's execute). C2S: send() encodes with the C2S codec and hands the bytes to
// `outbound` (set by the host; unset = dropped).
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    /** Carries encoded C2S payloads to the server; set by the host. */
    public static volatile Outbound outbound;

    private ClientPlayNetworking() {
    }

    /** False (and nothing changes) if the type already has a receiver. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Throws IllegalArgumentException for a payload type not registered with PayloadTypeRegistry.playC2S(). */
    public static void send(class_8710 payload) {
        byte[] data = PayloadTypeRegistry.playC2S().encode(payload);
        Outbound out = outbound;
        if (out != null) {
            out.deliver(payload.method_56479(), data);
        }
    }

    /** Host entry for an S2C payload; decoded at once, handled on the client thread. No receiver: ignored. */
    @SuppressWarnings("unchecked")
    public static void receive(class_8710.class_9154<?> type, byte[] data) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(type);
        if (handler == null) {
            return;
        }
        class_8710 payload = PayloadTypeRegistry.playS2C().decode(type, data);
        class_310 client = class_310.method_1551();
        if (client == null) {
            throw new IllegalStateException("No client to handle payload " + type);
        }
        client.execute(() -> handler.receive(payload, new ContextImpl(client, client.field_1724)));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();

        class_746 player();
    }

    @FunctionalInterface
    public interface Outbound {
        void deliver(class_8710.class_9154<?> type, byte[] data);
    }

    private record ContextImpl(class_310 client, class_746 player) implements Context {
    }
}
