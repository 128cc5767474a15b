// Stand-in for Minecraft's ParticleEffect (particle.ParticleEffect), 1.21.1 intermediary name class_2394.
package net.minecraft;

public interface class_2394 {
    /** getType */
    class_2396<?> method_10295();
}
