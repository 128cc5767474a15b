// Stand-in for Fabric API's ServerPlayNetworking (networking.v1): server side of custom payloads.
// S2C: send() encodes with the S2C codec and hands the bytes to `outbound` (set by the host; unset = dropped).
// C2S: the host passes a client's bytes to receive(), which decodes them and runs the registered receiver.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    /** Carries encoded S2C payloads to the client of a player; set by the host. */
    public static volatile Outbound outbound;

    private ServerPlayNetworking() {
    }

    /** False (and nothing changes) if the type already has a receiver. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Throws IllegalArgumentException for a payload type not registered with PayloadTypeRegistry.playS2C(). */
    public static void send(class_3222 player, class_8710 payload) {
        byte[] data = PayloadTypeRegistry.playS2C().encode(payload);
        Outbound out = outbound;
        if (out != null) {
            out.deliver(player, payload.method_56479(), data);
        }
    }

    /** Host entry for a C2S payload from the player's client; runs on the calling (server) thread. No receiver: ignored. */
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_8710.class_9154<?> type, byte[] data) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(type);
        if (handler == null) {
            return;
        }
        class_8710 payload = PayloadTypeRegistry.playC2S().decode(type, data);
        handler.receive(payload, new ContextImpl(player));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_3222 player();

        MinecraftServer server();
    }

    @FunctionalInterface
    public interface Outbound {
        void deliver(class_3222 player, class_8710.class_9154<?> type, byte[] data);
    }

    private record ContextImpl(class_3222 player) implements Context {
        @Override
        public MinecraftServer server() {
            return player.method_5682();
        }
    }
}
