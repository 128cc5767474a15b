// Stand-in for Minecraft's Brain (entity.ai.brain.Brain), 1.21.1 intermediary name class_4095.
// The entity's remembered things, by name.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_4095<E extends class_1309> {
    private final Map<String, Object> memories = new HashMap<>();

    /** clear: forgets everything. */
    public void method_35060() {
        memories.clear();
    }
}
