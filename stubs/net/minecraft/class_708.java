// Stand-in for Minecraft's AnimatedParticle (client.particle.AnimatedParticle), 1.21.1 intermediary name class_708.
package net.minecraft;

/**
 * Unlike Minecraft's, this never ticks, so sprites never animate.
 */
public class class_708 extends class_4003 {
    private final class_4002 spriteProvider;
    private final float upwardsAcceleration;

    protected class_708(class_638 world, double x, double y, double z, class_4002 spriteProvider, float upwardsAcceleration) {
        super(world, x, y, z);
        this.spriteProvider = spriteProvider;
        this.upwardsAcceleration = upwardsAcceleration;
    }
}
