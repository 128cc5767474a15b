// Stand-in for Fabric API's PacketSender (networking.v1): sends payloads over one connection.
// For a server player, `payload -> ServerPlayNetworking.send(player, payload)` is such a sender.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_8710;

@FunctionalInterface
public interface PacketSender {
    void sendPacket(class_8710 payload);
}
