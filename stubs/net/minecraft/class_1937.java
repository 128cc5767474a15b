// Stand-in for Minecraft's World (world.World), 1.21.1 intermediary name class_1937.
// Holds its dimension, game rules, entities by UUID and map states; every block is air (a host's world overrides method_8320).
package net.minecraft;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1937 implements class_1936 {
    private static final class_2680 AIR = new class_2680(EnumSet.of(class_10.field_50));

    private final class_2874 dimension;
    private final class_5455 registryManager;
    private final class_1928 gameRules = new class_1928();
    private final class_8109 damageSources = new class_8109();
    protected final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    private final Map<class_9209, class_22> mapStates = new HashMap<>();
    private int nextMapId;

    public class_1937(class_2874 dimension, class_5455 registryManager) {
        this.dimension = dimension;
        this.registryManager = registryManager;
    }

    @Override
    public class_2874 method_8597() {
        return dimension;
    }

    @Override
    public class_5455 method_30349() {
        return registryManager;
    }

    /** getGameRules */
    public class_1928 method_8450() {
        return gameRules;
    }

    /** getDamageSources */
    public class_8109 method_48963() {
        return damageSources;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return AIR;
    }

    @Override
    public class_1657 method_18470(UUID uuid) {
        return entities.get(uuid) instanceof class_1657 player ? player : null;
    }

    void removeEntity(class_1297 entity) {
        entities.remove(entity.method_5667(), entity);
    }

    /** addParticle: particles are only drawn on a client. */
    @Override
    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
    }

    /** addParticle */
    public void method_8466(class_2394 parameters, boolean force, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
    }

    /** increaseAndGetMapId */
    public class_9209 method_17889() {
        return new class_9209(nextMapId++);
    }

    /** putMapState */
    public void method_17890(class_9209 id, class_22 state) {
        mapStates.put(id, state);
    }

    /** getMapState: what a map item with that id shows, or null. */
    public class_22 method_17891(class_9209 id) {
        return mapStates.get(id);
    }
}
