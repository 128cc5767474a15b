// Stand-in for Minecraft's WorldAccess (world.WorldAccess), 1.21.1 intermediary name class_1936.
package net.minecraft;

public interface class_1936 extends class_4538, class_1924 {
    /** addParticle */
    void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ);
}
