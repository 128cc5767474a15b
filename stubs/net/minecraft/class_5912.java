// Stand-in for Minecraft's ResourceFactory (resource.ResourceFactory), 1.21.1 intermediary name class_5912.
package net.minecraft;

import java.util.Optional;

@FunctionalInterface
public interface class_5912 {
    /** getResource */
    Optional<class_3298> method_14486(class_2960 id);
}
