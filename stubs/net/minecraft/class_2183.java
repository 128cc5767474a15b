// Stand-in for Minecraft's EntityAnchorArgumentType (command.argument.EntityAnchorArgumentType), 1.21.1 intermediary name class_2183.
// Only its nested EntityAnchor is used.
package net.minecraft;

public class class_2183 {
    /** EntityAnchor: the point of an entity that looks at something. */
    public enum class_2184 {
        /** EYES */
        field_9851;

        class_243 positionAt(class_1297 entity) {
            return entity.method_33571();
        }
    }
}
