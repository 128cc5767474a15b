// Stand-in for Minecraft's PostEffectProcessor (client.gl.PostEffectProcessor), 1.21.1 intermediary name class_279.
// No shader pipeline is loaded or run.
package net.minecraft;

import java.io.IOException;

public class class_279 implements AutoCloseable {
    private final class_2960 id;

    public class_279(class_1060 textureManager, class_3300 resourceManager, class_276 framebuffer, class_2960 id)
            throws IOException {
        this.id = id;
    }

    public void method_1259(int width, int height) {
    }

    public void method_1258(float tickDelta) {
    }

    @Override
    public void close() {
    }
}
