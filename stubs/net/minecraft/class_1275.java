// Stand-in for Minecraft's Nameable (util.Nameable), 1.21.1 intermediary name class_1275.
package net.minecraft;

public interface class_1275 {
    /** getName */
    class_2561 method_5477();

    /** getDisplayName: the name unless an implementer decorates it. */
    default class_2561 method_5476() {
        return method_5477();
    }
}
