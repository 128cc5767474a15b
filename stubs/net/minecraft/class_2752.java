// Stand-in for Minecraft's EntityPassengersSetS2CPacket (network.packet.s2c.play.EntityPassengersSetS2CPacket), 1.21.1 intermediary name class_2752.
package net.minecraft;

public class class_2752 implements class_2596<Object> {
    private final class_1297 entity;

    public class_2752(class_1297 entity) {
        this.entity = entity;
    }
}
