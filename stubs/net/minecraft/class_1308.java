// Stand-in for Minecraft's MobEntity (entity.mob.MobEntity), 1.21.1 intermediary name class_1308.
// A living entity with a target and a navigation it follows each tick.
package net.minecraft;

public class class_1308 extends class_1309 {
    private class_1309 target;
    private final class_1408 navigation;

    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.navigation = new class_1408(this, world);
    }

    /** getNavigation */
    public class_1408 method_5942() {
        return navigation;
    }

    /** setTarget */
    public void method_5980(class_1309 target) {
        this.target = target;
    }

    /** getTarget */
    public class_1309 getTarget() {
        return target;
    }

    /** tick: the mob walks its navigation's path. */
    public void tick() {
        navigation.tick();
    }
}
