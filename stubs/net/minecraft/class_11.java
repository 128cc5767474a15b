// Stand-in for Minecraft's Path (entity.ai.pathing.Path), 1.21.1 intermediary name class_11.
package net.minecraft;

public class class_11 {
    private final class_2338 target;

    public class_11(class_2338 target) {
        this.target = target;
    }

    @Override
    public String toString() {
        return "Path{target=" + target + "}";
    }
}
