// Stand-in for Minecraft's RegistryWrapper (registry.RegistryWrapper), 1.21.1 intermediary name class_7225.
// Only its nested WrapperLookup is named by the mod.
package net.minecraft;

public interface class_7225<T> {
    /** RegistryWrapper.WrapperLookup */
    interface class_7874 {
    }
}
