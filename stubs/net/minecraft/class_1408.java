// Stand-in for Minecraft's EntityNavigation (entity.ai.pathing.EntityNavigation), 1.21.1 intermediary name class_1408.
// Holds the path a mob follows; no path finding happens (a path leads straight to its target).
package net.minecraft;

public class class_1408 {
    /** entity */
    protected final class_1308 field_6684;
    protected final class_1937 world;
    /** currentNodeMs */
    protected long field_6670;
    private class_11 currentPath;
    private double speed;

    public class_1408(class_1308 entity, class_1937 world) {
        this.field_6684 = entity;
        this.world = world;
    }

    /** findPathTo: a path to the block, or null without one. */
    public class_11 method_6348(class_2338 target, int distance) {
        return target == null ? null : new class_11(target);
    }

    /** startMovingAlong: follows the path at the speed; false for no path. */
    public boolean method_6334(class_11 path, double speed) {
        if (path == null) {
            currentPath = null;
            return false;
        }
        currentPath = path;
        this.speed = speed;
        return true;
    }

    /** stop */
    public void method_6340() {
        currentPath = null;
    }

    /** resetNodeAndStop */
    protected void method_31266() {
        field_6670 = 0L;
        method_6340();
    }
}
