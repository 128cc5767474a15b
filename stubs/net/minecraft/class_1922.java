// Stand-in for Minecraft's BlockView (world.BlockView), 1.21.1 intermediary name class_1922.
package net.minecraft;

public interface class_1922 {
    /** getBlockState */
    class_2680 method_8320(class_2338 pos);
}
