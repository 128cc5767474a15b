// Stand-in for Minecraft's EntityPose (entity.EntityPose), 1.21.1 intermediary name class_4050.
// The host's constants in order (getIndex is the position); field_ names alias the ones the mod uses.
package net.minecraft;

public enum class_4050 {
    STANDING, FALL_FLYING, SLEEPING, SWIMMING, SPIN_ATTACK, CROUCHING, LONG_JUMPING, DYING, CROAKING,
    USING_TONGUE, SITTING, ROARING, SNIFFING, EMERGING, DIGGING, SLIDING, SHOOTING, INHALING;

    /** STANDING */
    public static final class_4050 field_18076 = STANDING;
    /** CROUCHING */
    public static final class_4050 field_18081 = CROUCHING;

    /** getIndex */
    public int method_56081() {
        return ordinal();
    }
}
