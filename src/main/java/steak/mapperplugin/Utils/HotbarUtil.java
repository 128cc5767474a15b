/*
 * Locks the client's selected hotbar slot on command: hotbarHandle takes a 1-based slot, or -1 to
 * unlock, and the stored slot and flag are read back through the getters.
 */
package steak.mapperplugin.Utils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class HotbarUtil {
    private static int lockSlot = 1;
    private static boolean isLocked = false;

    public static boolean isLocked() {
        return isLocked;
    }

    public static int getLockSlot() {
        return lockSlot;
    }

    private static void setLockSlot(int lockSlot) {
        HotbarUtil.lockSlot = lockSlot;
    }

    public static void setIsLocked(boolean locked) {
        isLocked = locked;
    }

    /**
     * -1 only clears the lock and leaves the selected slot alone. Any other value is shifted down
     * by one, so slot 1 becomes index 0, and that index is both stored and written to the
     * inventory's selected slot.
     */
    public static void hotbarHandle(class_746 player, int selectedSlot, boolean isLocked) {
        if (selectedSlot == -1){
            setIsLocked(false);
        } else {
            selectedSlot--;
            setLockSlot(selectedSlot);
            setIsLocked(isLocked);
            player.method_31548().field_7545 = selectedSlot;
        }
    }

}
