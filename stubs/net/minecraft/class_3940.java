// Stand-in for Minecraft's BillboardParticle (client.particle.BillboardParticle), 1.21.1 intermediary name class_3940.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    protected class_3940(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    /** Base billboard size. */
    public float method_18132(float tickDelta) {
        return 0.1F;
    }

    /** Draws the quad; drawing is left out of the stand-in. */
    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
    }
}
