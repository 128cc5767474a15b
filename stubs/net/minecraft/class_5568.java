// Stand-in for Minecraft's EntityLike (world.entity.EntityLike), 1.21.1 intermediary name class_5568.
package net.minecraft;

import java.util.UUID;
import java.util.stream.Stream;

public interface class_5568 {
    /** getUuid */
    UUID method_5667();

    /** streamSelfAndPassengers */
    Stream<class_1297> method_24204();

    /** getBlockPos */
    class_2338 method_24515();

    /** setRemoved */
    void method_31745(class_1297.class_5529 reason);
}
