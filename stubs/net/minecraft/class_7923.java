// Stand-in for Minecraft's Registries (registry.Registries), 1.21.1 intermediary name class_7923.
// The static registries the mod uses; the vanilla entries the stand-ins know are registered on load.
package net.minecraft;

import java.lang.invoke.MethodHandles;

public class class_7923 {
    /** ITEM */
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_2960.method_60656("air"));
    /** PARTICLE_TYPE */
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>();
    /** ATTRIBUTE */
    public static final class_2378<class_1320> field_41190 = new class_2378<>();

    static {
        try {
            MethodHandles.lookup().ensureInitialized(class_1802.class);
            MethodHandles.lookup().ensureInitialized(class_2398.class);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
