// Stand-in for Minecraft's Packet (network.packet.Packet), 1.21.1 intermediary name class_2596.
// T is the kind of listener that handles the packet; the stand-ins don't use it.
package net.minecraft;

public interface class_2596<T> {
}
