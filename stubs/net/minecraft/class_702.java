// Stand-in for Minecraft's ParticleManager (client.particle.ParticleManager), 1.21.1 intermediary name class_702.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_702 {
    /** Read by the mod through its ParticleManagerAccessor mixin. */
    private final Map<class_2960, class_4002> spriteAwareFactories = new HashMap<>();
}
