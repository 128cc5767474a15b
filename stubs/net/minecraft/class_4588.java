// Stand-in for Minecraft's VertexConsumer (client.render.VertexConsumer), 1.21.1 intermediary name class_4588.
package net.minecraft;

public interface class_4588 {
    class_4588 method_22912(float x, float y, float z);

    class_4588 method_22913(float u, float v);

    class_4588 method_1336(int red, int green, int blue, int alpha);
}
