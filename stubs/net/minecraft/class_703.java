// Stand-in for Minecraft's Particle (client.particle.Particle), 1.21.1 intermediary name class_703.
package net.minecraft;

public abstract class class_703 {
    private final class_638 world;
    private final double x;
    private final double y;
    private final double z;
    protected final class_5819 field_3840 = class_5819.method_43047();
    protected double field_3852;
    protected double field_3869;
    protected double field_3850;
    protected int field_3866;
    protected int field_3847;
    protected float field_3861 = 1.0F;
    protected float field_3842 = 1.0F;
    protected float field_3859 = 1.0F;
    protected float field_3841 = 1.0F;

    protected class_703(class_638 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public abstract void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta);

    /** Packed light; lighting is render data, so none here. */
    public int method_3068(float tint) {
        // Minecraft instead returns the world's packed light at the particle's block.
        return 0;
    }
}
