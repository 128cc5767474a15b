// Stand-in for Minecraft's DefaultSkinHelper (client.util.DefaultSkinHelper), 1.21.1 intermediary name class_1068.
package net.minecraft;

public class class_1068 {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/player/wide/steve.png");

    public static class_2960 method_4649() { return TEXTURE; }
}
