// Stand-in for Minecraft's ServerCommandSource (server.command.ServerCommandSource), 1.21.1 intermediary name class_2168.
// Who runs a command, from where, facing where, in which world and with which permission level.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_8839<class_2168>, class_2172 {
    private final class_2165 output;
    private final class_243 position;
    private final class_241 rotation;
    private final class_3218 world;
    private final int level;
    private final String name;
    private final class_2561 displayName;
    private final MinecraftServer server;
    private final class_1297 entity;

    public class_2168(class_2165 output, class_243 pos, class_241 rot, class_3218 world, int level, String name,
                      class_2561 displayName, MinecraftServer server, class_1297 entity) {
        this.output = output;
        this.position = pos;
        this.rotation = rot;
        this.world = world;
        this.level = level;
        this.name = name;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
    }

    @Override
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /** getPosition */
    public class_243 method_9222() {
        return position;
    }

    /** getRotation */
    public class_241 method_9210() {
        return rotation;
    }

    /** getWorld */
    public class_3218 method_9225() {
        return world;
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return server;
    }

    /** getEntity */
    public class_1297 method_9228() {
        return entity;
    }

    /** getPlayer: the entity if it is a player, else null. */
    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    /** sendFeedback: the message goes to the source's output. */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        if (output != null) output.method_43496(feedbackSupplier.get());
    }

    /** sendError */
    public void method_9213(class_2561 message) {
        if (output != null) output.method_43496(message);
    }
}
