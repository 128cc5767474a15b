// Stand-in for Minecraft's ServerWorld (server.world.ServerWorld), 1.21.1 intermediary name class_3218.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    final MinecraftServer server;

    public class_3218(MinecraftServer server, class_2874 dimension, class_5455 registryManager) {
        super(dimension, registryManager);
        this.server = server;
        if (server != null) server.getWorlds().add(this);
    }

    /** tick (the entities' part): every mob takes its step. */
    public void tick() {
        for (class_1297 entity : List.copyOf(entities.values())) {
            if (entity instanceof class_1308 mob) mob.tick();
        }
    }

    /** getEntity */
    public class_1297 method_14190(UUID uuid) {
        return entities.get(uuid);
    }

    /** onDimensionChanged: the entity (arriving from elsewhere) now lives in this world. */
    public void method_18769(class_1297 entity) {
        entity.world = this;
        entities.put(entity.method_5667(), entity);
    }
}
