// Stand-in for Minecraft's CustomPayloadS2CPacket (network.packet.s2c.common.CustomPayloadS2CPacket), 1.21.1 intermediary name class_2658.
package net.minecraft;

public record class_2658(class_8710 payload) implements class_2596<Object> {
}
