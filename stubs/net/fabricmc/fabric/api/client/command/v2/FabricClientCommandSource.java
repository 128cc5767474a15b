// Stand-in for Fabric API's FabricClientCommandSource (client.command.v2): the source of a client-side command.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2561;

public interface FabricClientCommandSource {
    void sendFeedback(class_2561 message);

    void sendError(class_2561 message);
}
