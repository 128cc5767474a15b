// Stand-in for Minecraft's ParticleType (particle.ParticleType), 1.21.1 intermediary name class_2396.
// A kind of particle with the codecs that read and write its parameters.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_2396<T extends class_2394> {
    private final boolean alwaysShow;

    protected class_2396(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    /** getCodec */
    public abstract MapCodec<T> method_29138();

    /** getPacketCodec */
    public abstract class_9139<? super class_9129, T> method_56179();
}
