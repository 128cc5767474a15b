// Stand-in for Minecraft's LayeredDrawer (client.gui.LayeredDrawer), 1.21.1 intermediary name class_9080,
// with its Layer (class_9081). Layers are kept in order and rendered one after another.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_9080 {
    private final List<class_9081> layers = new ArrayList<>();

    public class_9080 method_55810(class_9081 layer) {
        this.layers.add(layer);
        return this;
    }

    public void method_55809(class_332 context, class_9779 tickCounter) {
        for (class_9081 layer : this.layers) {
            layer.render(context, tickCounter);
        }
    }

    @FunctionalInterface
    public interface class_9081 {
        void render(class_332 context, class_9779 tickCounter);
    }
}
