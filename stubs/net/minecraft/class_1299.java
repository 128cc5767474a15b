// Stand-in for Minecraft's EntityType (entity.EntityType), 1.21.1 intermediary name class_1299.
// A factory for one kind of entity, its translation key and its height.
package net.minecraft;

import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    private final BiFunction<class_1299<T>, class_1937, T> factory;
    private final String translationKey;
    private final float height;

    public class_1299(BiFunction<class_1299<T>, class_1937, T> factory, String translationKey, float height) {
        this.factory = factory;
        this.translationKey = translationKey;
        this.height = height;
    }

    /** create: a new entity of this type in the world, or null if the type can't be created. */
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.apply(this, world);
    }

    String translationKey() { return translationKey; }

    float height() { return height; }

    @Override
    public String toString() {
        return translationKey;
    }
}
