// Stand-in for Minecraft's LivingEntity (entity.LivingEntity), 1.21.1 intermediary name class_1309.
// Health, head/body yaw, attribute values and a brain.
package net.minecraft;

public class class_1309 extends class_1297 {
    /** headYaw */
    public float field_6241;
    /** bodyYaw */
    public float field_6283;
    private float health = 20.0F;
    protected boolean usingItem;
    private final class_4095<?> brain = new class_4095<>();

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5847(float headYaw) {
        this.field_6241 = headYaw;
    }

    /** damage: takes the amount off the health and starts the invulnerability timer. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_29504() || amount <= 0.0F) return false;
        health = Math.max(0.0F, health - amount);
        field_6008 = 20;
        return true;
    }

    /** isDead */
    public boolean method_29504() {
        return health <= 0.0F;
    }

    /** canTarget: anything alive that isn't a creative or spectating player. */
    public boolean method_18395(class_1309 target) {
        if (target == null || target.method_29504()) return false;
        return !(target instanceof class_1657 player) || !(player.method_7337() || player.method_7325());
    }

    /** getAttributeValue: the stand-in has no modifiers, so an attribute's value is its default. */
    public double method_45325(class_6880<class_1320> attribute) {
        return attribute instanceof class_6880.class_6883<class_1320> ref ? ref.value.defaultValue() : 0.0;
    }

    /** jump: an upward push of 0.42 blocks per tick. */
    public void method_6043() {
        class_243 v = method_18798();
        setVelocity(new class_243(v.field_1352, 0.42, v.field_1350));
    }

    /** swingHand: only an animation. */
    public void method_6104(class_1268 hand) {
    }

    /** isUsingItem */
    public boolean method_6115() {
        return usingItem;
    }

    /** getScale */
    public float method_55693() {
        return 1.0F;
    }

    /** getBrain */
    public class_4095<?> method_18868() {
        return brain;
    }
}
