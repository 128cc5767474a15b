// Stand-in for Minecraft's EntityView (world.EntityView), 1.21.1 intermediary name class_1924.
package net.minecraft;

import java.util.UUID;

public interface class_1924 {
    /** getPlayerByUuid */
    class_1657 method_18470(UUID uuid);
}
