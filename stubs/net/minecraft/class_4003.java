// Stand-in for Minecraft's SpriteBillboardParticle (client.particle.SpriteBillboardParticle), 1.21.1 intermediary name class_4003.
package net.minecraft;

public abstract class class_4003 extends class_3940 {
    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    /** Picks a sprite for drawing; sprites are render data, so nothing is kept. */
    public void method_18140(class_4002 spriteProvider) {
    }
}
