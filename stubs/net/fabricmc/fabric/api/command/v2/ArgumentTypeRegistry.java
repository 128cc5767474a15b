// Stand-in for Fabric API's ArgumentTypeRegistry (command.v2): custom command argument types by id.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.arguments.ArgumentType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2319;
import net.minecraft.class_2960;

public final class ArgumentTypeRegistry {
    private static final Map<class_2960, Class<?>> TYPES = Collections.synchronizedMap(new LinkedHashMap<>());

    private ArgumentTypeRegistry() {
    }

    /** An id registered twice throws IllegalArgumentException. */
    public static <A extends ArgumentType<?>> void registerArgumentType(class_2960 id, Class<? extends A> clazz, class_2319<A> serializer) {
        if (TYPES.putIfAbsent(id, clazz) != null) {
            throw new IllegalArgumentException("Argument type " + id + " is already registered");
        }
    }

    /** Registered id -> argument type class, in registration order. */
    public static Map<class_2960, Class<?>> registered() {
        return Collections.unmodifiableMap(TYPES);
    }
}
