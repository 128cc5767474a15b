// Stand-in for Minecraft's EntityNavigation (entity.ai.pathing.EntityNavigation), 1.21.1 intermediary name class_1408.
// Finds a grid path over the ground the mob stands on (a diagonal step while both x and z differ, then a
// straight one) and walks the mob along it, a node at a time, each tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1408 {
    /** Blocks a mob walks per tick at speed 1. */
    private static final double BLOCKS_PER_TICK = 0.25;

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

    /**
     * findPathTo: the walkable blocks from the mob's block toward the target's column at the mob's height;
     * it ends early where the way is blocked or has no floor. Null for no target.
     */
    public class_11 method_6348(class_2338 target, int distance) {
        if (target == null) return null;
        class_2338 at = field_6684.method_24515();
        int x = at.method_10263(), y = at.method_10264(), z = at.method_10260();
        List<class_2338> nodes = new ArrayList<>();
        while (x != target.method_10263() || z != target.method_10260()) {
            x += Integer.signum(target.method_10263() - x);
            z += Integer.signum(target.method_10260() - z);
            class_2338 node = new class_2338(x, y, z);
            if (!walkable(node)) break;
            nodes.add(node);
        }
        return new class_11(nodes, target);
    }

    private boolean walkable(class_2338 pos) {
        class_2338 below = new class_2338(pos.method_10263(), pos.method_10264() - 1, pos.method_10260());
        return world.method_8320(pos).method_26171(class_10.field_50) && !world.method_8320(below).method_26171(class_10.field_50);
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

    /** getCurrentPath */
    public class_11 getCurrentPath() {
        return currentPath;
    }

    /** tick: moves the mob toward the centre of its next node; the path is dropped once it is walked. */
    public void tick() {
        if (currentPath == null) return;
        class_2338 node = currentPath.nextNode();
        if (node == null) {
            currentPath = null;
            return;
        }
        double dx = node.method_10263() + 0.5 - field_6684.method_23317();
        double dz = node.method_10260() + 0.5 - field_6684.method_23321();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = Math.min(distance, speed * BLOCKS_PER_TICK);
        float yaw = distance > 0 ? (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F : field_6684.method_36454();
        double scale = distance > 0 ? step / distance : 0;
        field_6684.method_5808(field_6684.method_23317() + dx * scale, node.method_10264(), field_6684.method_23321() + dz * scale, yaw, field_6684.method_36455());
        if (step >= distance) currentPath.advance();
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
