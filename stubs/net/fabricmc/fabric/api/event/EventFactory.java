// Stand-in for Fabric API's EventFactory (net.fabricmc.fabric.api.event): builds an Event from a listeners-array -> invoker function.
package net.fabricmc.fabric.api.event;

import java.util.function.Function;

public final class EventFactory {
    private EventFactory() {
    }

    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<>(type, invokerFactory);
    }
}
