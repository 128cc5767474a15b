/*
 * Keeps client-side input control state in static maps and applies it to the option fields of
 * class_315. Permissions holds one boolean per Input.PermissionType, all true at class load, and
 * handleBasicKeyboardInputPermissions calls method_23481(false) on the option fields whose
 * permission is off. Cooldowns holds one tick count per Input.CooldownTarget, all -1 at load, and
 * three timers that count down once per call and reload from that map. The jump check in
 * Permissions reads spaceCooldownState, so it reflects whatever the last spaceCooldownTimer call
 * left there.
 */
package steak.mapperplugin.Utils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_315;

import steak.mapperplugin.Command.Input;

@Environment(EnvType.CLIENT)
public class InputManager {
    private static final class_310 client = class_310.method_1551();
    private static final class_315 options = client.field_1690;

    @Environment(EnvType.CLIENT)
    public static class Permissions{
        /**
         * Filled for every key by the static block, so getPermission only unboxes a null if a
         * caller removes a key through the map returned by getAllPermissions.
         */
        private final static EnumMap<Input.PermissionType,Boolean> permissions = new EnumMap<>(Input.PermissionType.class);


        static {
            setPermissions(true);
        }


        /**
         * Writes every type, parents included, unlike setPermission, which only writes leaves.
         */
        public static void setPermissions(boolean allowed) {
            for (Input.PermissionType p : Input.PermissionType.values()) {
                permissions.put(p, allowed);
            }
        }

        /**
         * Depth-first walk over getChild: a type with no children yields itself, and a type with
         * children yields only its descendants' leaves. Example: if A has children B and C and B
         * has child D, the result is [D, C].
         */
        private static List<Input.PermissionType> getAllLeafPermissions(Input.PermissionType type) {
            List<Input.PermissionType> leafPermissions = new ArrayList<>();
            for (Input.PermissionType child : type.getChild()) {
                leafPermissions.addAll(getAllLeafPermissions(child));
            }
            if (leafPermissions.isEmpty()) {
                leafPermissions.add(type);
            }
            return leafPermissions;
        }


        /**
         * Only leaf entries change, so getPermission on a type with children keeps its old value
         * after this call. A leaf reached twice is simply written twice.
         */
        public static void setPermission(Input.PermissionType type, boolean allowed) {
            List<Input.PermissionType> leafPermissions = getAllLeafPermissions(type);
            for (Input.PermissionType leaf : leafPermissions) {
                permissions.put(leaf, allowed);
            }
        }

        public static boolean getPermission(Input.PermissionType type) {
            return permissions.get(type);
        }

        public static EnumMap<Input.PermissionType, Boolean> getAllPermissions() {
            // Returns the live map, not a copy, so writes through it are seen by getPermission.
            return permissions;
        }


        /**
         * Reads all six permissions first, then calls method_23481(false) on the option field of
         * each one that is off; permitted keys are left untouched.
         */
        public static void handleBasicKeyboardInputPermissions(){
            boolean forward = getPermission(Input.PermissionType.MOVE_FORWARD);
            boolean backward = getPermission(Input.PermissionType.MOVE_BACKWARD);
            boolean left = getPermission(Input.PermissionType.MOVE_LEFT);
            boolean right = getPermission(Input.PermissionType.MOVE_RIGHT);
            boolean space = getPermission(Input.PermissionType.JUMP);
            boolean sneak = getPermission(Input.PermissionType.SNEAK);

            if (!forward) options.field_1894.method_23481(false);
            if (!backward) options.field_1881.method_23481(false);
            if (!left) options.field_1913.method_23481(false);
            if (!right) options.field_1849.method_23481(false);
            // Spectators and creative players keep their jump key
            if (!space || !Cooldowns.isSpaceCooldownState()){
                // A null field_1724 skips the clear entirely.
                if (client.field_1724 != null && !client.field_1724.method_7325() && !client.field_1724.method_7337()){
                    options.field_1903.method_23481(false);
                }
            }
            if (!sneak) options.field_1832.method_23481(false);
        }
    }




    @Environment(EnvType.CLIENT)
    public static class Cooldowns{

        /**
         * Declared before the static block below because static initializers run in text order;
         * placed after it, setCooldowns would find a null map.
         */
        private final static EnumMap<Input.CooldownTarget,Integer> cooldownTargetMap = new EnumMap<>(Input.CooldownTarget.class);

        static {
            setCooldowns(-1);
        }


        /**
         * Remaining ticks per timer; zero or below means the next timer call passes.
         */
        private static int attackCooldownTick = -1;
        private static int useCooldownTick = -1;
        private static int spaceCooldownTick = -1;

        /**
         * True when the matching timer last returned true; read by the isXCooldownState getters
         * and by the jump check in Permissions.
         */
        private static boolean attackCooldownState = true;
        private static boolean useCooldownState = true;
        private static boolean spaceCooldownState = true;


        /**
         * Writes every target, parents included; with -1 a reloaded timer never blocks.
         */
        public static void setCooldowns(int tick) {
            for (Input.CooldownTarget c : Input.CooldownTarget.values()) {
                cooldownTargetMap.put(c, tick);
            }
        }

        /**
         * Same leaf expansion as getAllLeafPermissions, over Input.CooldownTarget.
         */
        private static List<Input.CooldownTarget> getAllLeafCooldowns(Input.CooldownTarget type) {
            List<Input.CooldownTarget> leafCooldowns = new ArrayList<>();
            for (Input.CooldownTarget child : type.getChild()) {
                leafCooldowns.addAll(getAllLeafCooldowns(child));
            }
            if (leafCooldowns.isEmpty()) {
                leafCooldowns.add(type);
            }
            return leafCooldowns;
        }


        /**
         * Only leaves are written, so the timers, which read ATTACK, USE and SPACE directly, see a
         * new value only when that key is among the leaves of target.
         */
        public static void setCooldownTarget(Input.CooldownTarget target, int tick) {
            List<Input.CooldownTarget> leafCooldowns = getAllLeafCooldowns(target);
            for (Input.CooldownTarget child : leafCooldowns) {
                cooldownTargetMap.put(child, tick);
            }
        }

        public static int getCooldownTick(Input.CooldownTarget cooldownTarget){
            // Unboxes the stored Integer; every key gets a value in the static block.
            return cooldownTargetMap.get(cooldownTarget);
        }

        // 点击间隔检测

        public static boolean attackCooldownTimer() {
            if (attackCooldownTick > 0) {
                attackCooldownTick--;
                attackCooldownState = false;
                return false;
            } else {
                client.field_1771 = 0;
                attackCooldownState = true;
                if (options.field_1886.method_1434()) {
                    attackCooldownTick = getCooldownTick(Input.CooldownTarget.ATTACK);
                }
                return true;
            }
        }

        /**
         * Same countdown as attackCooldownTimer, reloading from USE when field_1904.method_1434()
         * is true, without touching client.field_1771.
         */
        public static boolean useCooldownTimer() {
            if (useCooldownTick > 0) {
                useCooldownTick--;
                useCooldownState = false;
                return false;
            } else {
                useCooldownState = true;
                if (options.field_1904.method_1434()) {
                    useCooldownTick = getCooldownTick(Input.CooldownTarget.USE);
                }
                return true;
            }
        }

        /**
         * Same countdown, reloading from SPACE; it polls field_1903, the same option field the
         * jump check in Permissions clears.
         */
        public static boolean spaceCooldownTimer() {
            if (spaceCooldownTick > 0) {
                spaceCooldownTick--;
                spaceCooldownState = false;
                return false;
            } else {
                spaceCooldownState = true;
                if (options.field_1903.method_1434()) {
                    spaceCooldownTick = getCooldownTick(Input.CooldownTarget.SPACE);
                }
                return true;
            }
        }


        public static boolean isAttackCooldownState() {
            return attackCooldownState;
        }

        public static boolean isUseCooldownState() {
            return useCooldownState;
        }

        public static boolean isSpaceCooldownState() {
            return spaceCooldownState;
        }


    }
}
