// Stand-in for Minecraft's Path (entity.ai.pathing.Path), 1.21.1 intermediary name class_11.
// The blocks to walk through in order, the block it was asked to reach, and the next block to walk to.
package net.minecraft;

import java.util.List;

public class class_11 {
    private final List<class_2338> nodes;
    private final class_2338 target;
    private int next;

    public class_11(List<class_2338> nodes, class_2338 target) {
        this.nodes = List.copyOf(nodes);
        this.target = target;
    }

    /** getTarget */
    public class_2338 getTarget() {
        return target;
    }

    /** The block to walk to next, or null once the last one is reached. */
    class_2338 nextNode() {
        return next < nodes.size() ? nodes.get(next) : null;
    }

    void advance() {
        next++;
    }

    @Override
    public String toString() {
        return "Path{target=" + target + ", nodes=" + nodes.size() + "}";
    }
}
