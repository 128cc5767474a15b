// Stand-in for Minecraft's BlockState (block.BlockState), 1.21.1 intermediary name class_2680.
// Built with the navigation types (land, water, air) that can path through the block.
package net.minecraft;

import java.util.Set;

public class class_2680 extends class_4970.class_4971 {
    public class_2680(Set<class_10> pathfindable) {
        super(pathfindable);
    }
}
