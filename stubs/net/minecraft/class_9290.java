// Stand-in for Minecraft's LoreComponent (component.type.LoreComponent), 1.21.1 intermediary name class_9290.
package net.minecraft;

import java.util.List;

public record class_9290(List<class_2561> lines) {
    public class_9290 {
        lines = List.copyOf(lines);
    }
}
