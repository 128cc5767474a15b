// Stand-in for Minecraft's Vec2f (util.math.Vec2f), 1.21.1 intermediary name class_241.
package net.minecraft;

public class class_241 {
    /** x */
    public final float field_1343;
    /** y */
    public final float field_1342;

    public class_241(float x, float y) {
        this.field_1343 = x;
        this.field_1342 = y;
    }

    @Override
    public String toString() {
        return "(" + field_1343 + ", " + field_1342 + ")";
    }
}
