// Stand-in for Minecraft's ClientWorld (client.world.ClientWorld), 1.21.1 intermediary name class_638.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    /** The particles this world was asked to add, in order. */
    public final List<AddedParticle> addedParticles = new ArrayList<>();

    public record AddedParticle(class_2394 effect, class_243 pos, class_243 velocity) {
    }

    public class_638(class_2874 dimension, class_5455 registryManager) {
        super(dimension, registryManager);
    }

    /** Puts an entity into the world, keyed by its UUID. */
    public void addEntity(class_1297 entity) {
        entities.put(entity.method_5667(), entity);
    }

    public Iterable<class_1297> method_18112() {
        return entities.values();
    }

    /** addParticle: recorded, as there is no renderer. */
    @Override
    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        addedParticles.add(new AddedParticle(parameters, new class_243(x, y, z), new class_243(velocityX, velocityY, velocityZ)));
    }

    /** addParticle with "force" (drawn however far away): recorded the same way. */
    @Override
    public void method_8466(class_2394 parameters, boolean force, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        method_8406(parameters, x, y, z, velocityX, velocityY, velocityZ);
    }
}
