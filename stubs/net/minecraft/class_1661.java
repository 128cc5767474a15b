// Stand-in for Minecraft's PlayerInventory (entity.player.PlayerInventory), 1.21.1 intermediary name class_1661.
// 36 main slots, the first nine being the hotbar.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    /** player */
    public final class_1657 field_7546;
    /** selectedSlot */
    public int field_7545;
    private final class_1799[] main = new class_1799[36];

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        Arrays.fill(main, class_1799.field_8037);
    }

    /** getMainHandStack */
    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < 9 ? main[field_7545] : class_1799.field_8037;
    }

    /** getStack: the main slots 0-35 (0-8 the hotbar); any other slot is empty here. */
    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < main.length ? main[slot] : class_1799.field_8037;
    }

    /** insertStack: the selected slot if it's empty, else the first empty slot. */
    boolean insertStack(class_1799 stack) {
        if (stack == class_1799.field_8037) return false;
        if (field_7545 >= 0 && field_7545 < 9 && main[field_7545] == class_1799.field_8037) {
            main[field_7545] = stack;
            return true;
        }
        for (int i = 0; i < main.length; i++) {
            if (main[i] == class_1799.field_8037) {
                main[i] = stack;
                return true;
            }
        }
        return false;
    }
}
