// Stand-in for Minecraft's ClampedEntityAttribute (entity.attribute.ClampedEntityAttribute), 1.21.1 intermediary name class_1329.
// No attribute value is ever set here, so the range it clamps to is not kept.
package net.minecraft;

public class class_1329 extends class_1320 {
    public class_1329(String translationKey, double fallback, double min, double max) {
        super(translationKey, fallback);
    }
}
