// Stand-in for Minecraft's PlayerAssociatedNetworkHandler (server.network.PlayerAssociatedNetworkHandler), 1.21.1 intermediary name class_5629.
package net.minecraft;

public interface class_5629 {
    /** getPlayer */
    class_3222 method_32311();

    /** sendPacket */
    void method_14364(class_2596 packet);
}
