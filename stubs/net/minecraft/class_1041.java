// Stand-in for Minecraft's Window (client.util.Window), 1.21.1 intermediary name class_1041.
package net.minecraft;

/**
 * Framebuffer size and scale are fixed at construction here, while the game's Window updates them
 * on resize.
 */
public class class_1041 {
    private final int framebufferWidth;
    private final int framebufferHeight;
    private final double scaleFactor;

    public class_1041(int framebufferWidth, int framebufferHeight, double scaleFactor) {
        this.framebufferWidth = framebufferWidth;
        this.framebufferHeight = framebufferHeight;
        this.scaleFactor = scaleFactor;
    }

    public int method_4489() { return framebufferWidth; }

    public int method_4506() { return framebufferHeight; }

    public double method_4495() { return scaleFactor; }
}
