// Stand-in for Minecraft's DamageSource (entity.damage.DamageSource), 1.21.1 intermediary name class_1282.
package net.minecraft;

/**
 * Named by a plain string here, not by a damage type entry.
 */
public class class_1282 {
    private final String name;
    private final class_1297 attacker;

    public class_1282(String name, class_1297 attacker) {
        this.name = name;
        this.attacker = attacker;
    }

    @Override
    public String toString() {
        return "DamageSource (" + name + ")";
    }
}
