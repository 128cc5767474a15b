// Stand-in for Minecraft's GameRenderer (client.render.GameRenderer), 1.21.1 intermediary name class_757.
package net.minecraft;

public class class_757 {
    private final class_4184 camera = new class_4184();
    private float field_3999 = 1.0F;
    private float field_4019 = 1.0F;

    public class_4184 method_19418() {
        return camera;
    }

    // Entity-specific post effects are not rebuilt.
    public void method_3167(class_1297 entity) {
    }

    // Needs a world to ray-cast against, which is not rebuilt.
    public void method_3190(float tickDelta) {
    }

    // No shaders are loaded.
    public static class_5944 method_34543() {
        return null;
    }
}
