// Stand-in for Minecraft's PlayerActionC2SPacket (network.packet.c2s.play.PlayerActionC2SPacket), 1.21.1 intermediary name class_2846.
package net.minecraft;

/**
 * Action has only the offhand swap; Minecraft's also has digging and drop actions.
 */
public class class_2846 implements class_2596<Object> {
    private final class_2847 action;
    private final class_2338 pos;
    private final class_2350 direction;

    public class_2846(class_2847 action, class_2338 pos, class_2350 direction) {
        this.action = action;
        this.pos = pos;
        this.direction = direction;
    }

    /** PlayerActionC2SPacket.Action */
    public enum class_2847 {
        /** SWAP_ITEM_WITH_OFFHAND */
        field_12969
    }
}
