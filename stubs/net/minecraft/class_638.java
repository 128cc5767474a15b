// Stand-in for Minecraft's ClientWorld (client.world.ClientWorld), 1.21.1 intermediary name class_638.
package net.minecraft;

public class class_638 extends class_1937 {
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
}
