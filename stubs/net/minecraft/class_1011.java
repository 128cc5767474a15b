// Stand-in for Minecraft's NativeImage (client.texture.NativeImage), 1.21.1 intermediary name class_1011.
// Pixels are kept in a plain int array.
package net.minecraft;

public class class_1011 {
    private final int width;
    private final int height;
    private final int[] pixels;

    public class_1011(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public void method_4305(int x, int y, int color) {
        pixels[x + y * width] = color;
    }
}
