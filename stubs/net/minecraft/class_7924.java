// Stand-in for Minecraft's RegistryKeys (registry.RegistryKeys), 1.21.1 intermediary name class_7924.
package net.minecraft;

public class class_7924 {
    /** WORLD */
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.ofRegistry(class_2960.method_60656("dimension"));
}
