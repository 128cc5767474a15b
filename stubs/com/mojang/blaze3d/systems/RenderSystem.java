// Stand-in for Minecraft's blaze3d RenderSystem (OpenGL state calls); nothing is drawn, so the calls do nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.class_5944;

public final class RenderSystem {
    private RenderSystem() {}

    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void disableDepthTest() {}
    public static void resetTextureMatrix() {}
    public static void blendFunc(int srcFactor, int dstFactor) {}
    public static void setShader(Supplier<class_5944> shader) {}
    public static void setShaderTexture(int unit, int textureId) {}
}
