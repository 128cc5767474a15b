// Stand-in for Minecraft's Angerable (entity.mob.Angerable), 1.21.1 intermediary name class_5354.
package net.minecraft;

import java.util.UUID;

public interface class_5354 {
    /** setAngerTime */
    void method_29514(int angerTime);

    /** setAngryAt */
    void method_29513(UUID angryAt);

    /** setTarget */
    void method_5980(class_1309 target);

    /** canTarget */
    boolean method_18395(class_1309 target);

    /** stopAnger: forgets whom it was angry at, for how long, and its target. */
    default void method_29922() {
        method_29513(null);
        method_29514(0);
        method_5980(null);
    }
}
