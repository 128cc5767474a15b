// Stand-in for Minecraft's MathHelper (util.math.MathHelper), 1.21.1 intermediary name class_3532.
package net.minecraft;

public class class_3532 {
    /** clamp */
    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /** clamp */
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** clamp */
    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** lerp */
    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /** lerp */
    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /** lerpPositive: like lerp over the steps, but any progress above 0 gives at least one step past start. */
    public static int method_53063(float delta, int start, int end) {
        int range = end - start;
        return start + (int) Math.floor(delta * (range - 1)) + (delta > 0.0F ? 1 : 0);
    }
}
