// Stand-in for Minecraft's AbstractBlock (block.AbstractBlock), 1.21.1 intermediary name class_4970.
// Only its nested AbstractBlockState is named by the mod.
package net.minecraft;

import java.util.Set;

public abstract class class_4970 {
    /** AbstractBlock.AbstractBlockState: a block state; here it knows which navigation types can path through it. */
    public abstract static class class_4971 {
        private final Set<class_10> pathfindable;

        protected class_4971(Set<class_10> pathfindable) {
            this.pathfindable = Set.copyOf(pathfindable);
        }

        /** canPathfindThrough */
        public boolean method_26171(class_10 type) {
            return pathfindable.contains(type);
        }
    }
}
