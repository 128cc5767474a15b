// Stand-in for Minecraft's DefaultAttributeContainer (entity.attribute.DefaultAttributeContainer), 1.21.1 intermediary name class_5132.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    /** DefaultAttributeContainer.Builder: base values by attribute. */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> baseValues = new LinkedHashMap<>();

        /** add */
        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            baseValues.put(attribute, baseValue);
            return this;
        }
    }
}
