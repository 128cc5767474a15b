// Stand-in for Minecraft's DamageSources (entity.damage.DamageSources), 1.21.1 intermediary name class_8109.
package net.minecraft;

public class class_8109 {
    /** mobAttack */
    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282("mob", attacker);
    }
}
