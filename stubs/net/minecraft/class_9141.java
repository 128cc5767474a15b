// Stand-in for Minecraft's PacketDecoder (network.codec.PacketDecoder), 1.21.1 intermediary name class_9141.
package net.minecraft;

@FunctionalInterface
public interface class_9141<I, T> {
    T decode(I buf);
}
