// Stand-in for Minecraft's GameOptions (client.option.GameOptions), 1.21.1 intermediary name class_315.
package net.minecraft;

public class class_315 {
    public final class_304 field_1894 = new class_304("key.forward");
    public final class_304 field_1913 = new class_304("key.left");
    public final class_304 field_1881 = new class_304("key.back");
    public final class_304 field_1849 = new class_304("key.right");
    public final class_304 field_1903 = new class_304("key.jump");
    public final class_304 field_1832 = new class_304("key.sneak");
    public final class_304 field_1822 = new class_304("key.inventory");
    public final class_304 field_1831 = new class_304("key.swapOffhand");
    public final class_304 field_1869 = new class_304("key.drop");
    public final class_304 field_1904 = new class_304("key.use");
    public final class_304 field_1886 = new class_304("key.attack");
    public final class_304 field_1871 = new class_304("key.pickItem");
    public final class_304 field_1890 = new class_304("key.chat");
    public final class_304 field_1845 = new class_304("key.command");
    public final class_304 field_26845 = new class_304("key.socialInteractions");
    public final class_304 field_1844 = new class_304("key.advancements");
    public final class_304 field_1824 = new class_304("key.togglePerspective");
    public final class_304 field_1816 = new class_304("key.smoothCamera");
    public final class_304 field_1879 = new class_304("key.saveToolbarActivator");
    public final class_304 field_1874 = new class_304("key.loadToolbarActivator");
    public final class_304[] field_1852 = new class_304[9];
    public boolean field_1842;
    public boolean field_1914;
    /**
     * In this stub a change to the value runs nothing, since the callback is empty. Every value
     * also gets the generic "prefix: value" label, whereas the game gives 70 and 110 labels of
     * their own.
     */
    private final class_7172<Integer> fov = new class_7172<>("options.fov", class_7172.method_42717(class_2561.method_43471("options.fov")),
            class_315::method_41782, new class_7172.class_7174(30, 110), 70, value -> {});
    private class_5498 perspective = class_5498.FIRST_PERSON;

    public class_315() {
        for (int i = 0; i < field_1852.length; i++) {
            field_1852[i] = new class_304("key.hotbar." + (i + 1));
        }
    }

    public class_7172<Integer> method_41808() { return fov; }

    public class_5498 method_31044() { return perspective; }

    public void method_31043(class_5498 perspective) { this.perspective = perspective; }

    /** "prefix: value" as a translatable text. */
    public static class_2561 method_41782(class_2561 prefix, int value) {
        return class_2561.method_43469("options.generic_value", new Object[]{prefix, value});
    }
}
