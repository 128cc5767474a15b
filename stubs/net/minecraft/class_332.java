// Stand-in for Minecraft's DrawContext (client.gui.DrawContext), 1.21.1 intermediary name class_332.
// Drawing calls do nothing; the matrix stack and scaled window size are plain values.
package net.minecraft;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    private final int scaledWindowWidth;
    private final int scaledWindowHeight;

    public class_332(int scaledWindowWidth, int scaledWindowHeight) {
        this.scaledWindowWidth = scaledWindowWidth;
        this.scaledWindowHeight = scaledWindowHeight;
    }

    public int method_51421() {
        return scaledWindowWidth;
    }

    public int method_51443() {
        return scaledWindowHeight;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_51422(float red, float green, float blue, float alpha) {
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
    }

    public void method_52706(class_2960 texture, int x, int y, int width, int height) {
    }

    public void method_51427(class_1799 stack, int x, int y) {
    }

    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
    }

    // Returns the x just past the drawn text.
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        // Unlike the game, which returns one pixel further when a shadow is drawn, this ignores
        // the shadow flag. With this stub's zero-width text it returns x.
        return x + textRenderer.method_27525(text);
    }
}
