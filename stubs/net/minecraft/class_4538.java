// Stand-in for Minecraft's WorldView (world.WorldView), 1.21.1 intermediary name class_4538.
package net.minecraft;

public interface class_4538 extends class_1922 {
    /** getDimension */
    class_2874 method_8597();

    /** getRegistryManager */
    class_5455 method_30349();
}
