// Stand-in for Minecraft's BufferBuilder (client.render.BufferBuilder), 1.21.1 intermediary name class_287.
// Vertices are accepted and dropped; nothing is sent to the GPU.
package net.minecraft;

public class class_287 implements class_4588 {
    private final class_293.class_5596 drawMode;
    private final class_293 format;

    public class_287(class_293.class_5596 drawMode, class_293 format) {
        this.drawMode = drawMode;
        this.format = format;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        return this;
    }

    public class_9801 method_60800() {
        return new class_9801();
    }
}
