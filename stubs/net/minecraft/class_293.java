// Stand-in for Minecraft's VertexFormat (client.render.VertexFormat), 1.21.1 intermediary name class_293,
// with its DrawMode enum (class_5596).
package net.minecraft;

public class class_293 {
    public enum class_5596 {
        field_27382
    }
}
