// Stand-in for Minecraft's PlayerMoveC2SPacket (network.packet.c2s.play.PlayerMoveC2SPacket), 1.21.1 intermediary name class_2828.
package net.minecraft;

public abstract class class_2828 implements class_2596<Object> {
    protected final float yaw;
    protected final float pitch;
    protected final boolean onGround;

    /**
     * Minecraft's packet also carries x, y and z; this one has none.
     */
    protected class_2828(float yaw, float pitch, boolean onGround) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
    }

    /** PlayerMoveC2SPacket.LookAndOnGround */
    public static class class_2831 extends class_2828 {
        public class_2831(float yaw, float pitch, boolean onGround) {
            super(yaw, pitch, onGround);
        }
    }
}
