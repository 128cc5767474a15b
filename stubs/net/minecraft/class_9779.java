// Stand-in for Minecraft's RenderTickCounter (client.render.RenderTickCounter), 1.21.1 intermediary name class_9779.
package net.minecraft;

public interface class_9779 {
    float method_60636();
}
