// Stand-in for Minecraft's EntityAttribute (entity.attribute.EntityAttribute), 1.21.1 intermediary name class_1320.
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback;
    private boolean tracked;

    protected class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    /**
     * Package-private here, while the game's getDefaultValue is public.
     */
    double defaultValue() {
        return fallback;
    }

    /** setTracked */
    public class_1320 method_26829(boolean tracked) {
        this.tracked = tracked;
        return this;
    }

    @Override
    public String toString() {
        return translationKey;
    }
}
