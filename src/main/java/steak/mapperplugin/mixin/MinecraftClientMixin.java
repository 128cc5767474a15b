/*
 * Takes over the client's input handling: the handleInputEvents target is cancelled at its head
 * and rebuilt here, with each key action gated by a permission flag from InputManager or the
 * permissions map. Keyboard actions run first, then mouse handling, which also refreshes
 * attackCooldownBool. onAttack reads that flag and makes doAttack return false while it is false.
 * HotbarUtil's lock is kept by skipping number-key selection and re-pinning the slot after
 * pick-item. Other hooks run CefHandler.Init once on the first class_442 screen and save the
 * registry config when the client stops.
 */
package steak.mapperplugin.mixin;

import java.util.EnumMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2846;
import net.minecraft.class_310;
import net.minecraft.class_372;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_457;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.class_5498;
import net.minecraft.class_5522;
import net.minecraft.class_757;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import steak.mapperplugin.CefHandler;
import steak.mapperplugin.ClientRegistry;
import steak.mapperplugin.Command.Input;
import steak.mapperplugin.MapperPluginClient;
import steak.mapperplugin.Utils.AimAssistUtil;
import steak.mapperplugin.Utils.HotbarUtil;
import steak.mapperplugin.Utils.InputManager;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
    @Shadow
    @Final
    public class_757 field_1773;
    @Shadow
    @Final
    private static class_2561 field_26841;
    @Shadow
    static class_310 field_1700;
    /**
     * When false, doAttack is cancelled and returns false.
     */
    @Unique
    private boolean attackCooldownBool = true;
    /**
     * Filled once when the instance is built. Its Boolean entries are unboxed below, so every
     * PermissionType queried needs a non-null value or unboxing throws NullPointerException. Chat
     * instead asks InputManager on each call.
     */
    @Unique
    private final EnumMap<Input.PermissionType, Boolean> permissions = InputManager.Permissions.getAllPermissions();
    @Shadow
    private int field_1752;

    @Shadow
    protected abstract void method_1583();

    @Shadow
    protected abstract void method_1511();

    @Shadow
    protected abstract boolean method_31321();

    @Shadow
    protected abstract boolean method_1536();

    @Shadow
    protected abstract void method_29041(String text);

    @Shadow
    protected abstract void method_1590(boolean breaking);

    @Shadow
    private @Nullable class_372 field_26843;

    /**
     * Cancelling at HEAD means none of the target's own body runs, so every key the game should
     * still react to has to be handled below. The order is command key, basic keyboard
     * permissions, chat, other keys, then mouse.
     */
    @Inject(method = "handleInputEvents", at = @At("HEAD"), cancellable = true)
    private void handleInputEvents(CallbackInfo ci) {
        // Replace vanilla input handling entirely
        ci.cancel();

        // If in-game, open the command screen
        if (field_1700.field_1755 == null && field_1700.method_18506() == null) {
            // Checked with if, so it acts at most once per call, only when field_1755 and
            // method_18506() are both null, and no permission flag is consulted.
            if (field_1700.field_1690.field_1845.method_1436()) {
                method_29041("/");
            }
        }

        InputManager.Permissions.handleBasicKeyboardInputPermissions();
        handleChatInputPermissions();
        handlePartInputPermissions();

        handleMouseInputPermissions();
    }

    @Unique
    private void handleChatInputPermissions() {
        boolean chatBool = InputManager.Permissions.getPermission(Input.PermissionType.CHAT);
        // The loop keeps calling method_1436 until it returns false even when chat is forbidden,
        // so pending presses are used up whether or not the action runs. The while loops below
        // follow the same pattern.
        while (field_1700.field_1690.field_1890.method_1436()) {
            if (chatBool) {
                method_29041("");
            }
        }
    }

    @Unique
    private void handlePartInputPermissions() {
        boolean perspectiveBool = permissions.get(Input.PermissionType.PERSPECTIVE);
        boolean smoothCameraBool = permissions.get(Input.PermissionType.SMOOTH_CAMERA);
        boolean hotbarBool = permissions.get(Input.PermissionType.HOTBAR_KEYS);
        boolean socialInteractionBool = permissions.get(Input.PermissionType.SOCIAL_INTERACTION);
        boolean inventoryBool = permissions.get(Input.PermissionType.INVENTORY);
        boolean advancementBool = permissions.get(Input.PermissionType.ADVANCEMENT);
        boolean swapHandBool = permissions.get(Input.PermissionType.SWAP_HAND);
        boolean dropItemBool = permissions.get(Input.PermissionType.DROP_ITEM);
        // When field_1724 is null, none of the keys below are read or drained.
        if (field_1700.field_1724 != null) {
            while (field_1700.field_1690.field_1824.method_1436()) {
                if (perspectiveBool) {
                    // The old perspective is kept so that method_3167 is called only when
                    // method_31034 differs between the old and new value. For example, if both
                    // return false, no call is made.
                    class_5498 perspective = field_1700.field_1690.method_31044();
                    field_1700.field_1690.method_31043(field_1700.field_1690.method_31044().method_31036());
                    if (perspective.method_31034() != field_1700.field_1690.method_31044().method_31034()) {
                        field_1700.field_1773.method_3167(field_1700.field_1690.method_31044().method_31034() ? field_1700.method_1560() : null);
                    }
                    field_1700.field_1769.method_3292();
                }
            }
            while (field_1700.field_1690.field_1816.method_1436()) {
                if (smoothCameraBool) {
                    field_1700.field_1690.field_1914 = !field_1700.field_1690.field_1914;
                }
            }

            // Skipped entirely while HotbarUtil is locked, so number keys cannot move the slot
            // away from the lock slot. Each of the nine bindings is tested with if, so at most one
            // press per slot is handled per call.
            if (hotbarBool && !HotbarUtil.isLocked()) {
                for (int i = 0; i < 9; ++i) {
                    boolean pressedFirst = field_1700.field_1690.field_1879.method_1434();
                    boolean pressedSecond = field_1700.field_1690.field_1874.method_1434();
                    // With method_7325 true, i goes to method_1739().method_1977. Otherwise, with
                    // method_7337 true, no screen and either modifier held, class_481.method_2462
                    // gets the slot and both flags. In every other case slot i becomes field_7545
                    // directly, so key index 3 selects slot 3.
                    if (field_1700.field_1690.field_1852[i].method_1436()) {
                        if (field_1700.field_1724.method_7325()) {
                            field_1700.field_1705.method_1739().method_1977(i);
                        } else if (field_1700.field_1724.method_7337() && field_1700.field_1755 == null && (pressedSecond || pressedFirst)) {
                            class_481.method_2462(field_1700, i, pressedSecond, pressedFirst);
                        } else {
                            field_1700.field_1724.method_31548().field_7545 = i;
                        }
                    }
                }
            }

            while (field_1700.field_1690.field_26845.method_1436()) {
                if (socialInteractionBool) {
                    // When method_31321 is false, field_26841 goes to method_7353 and
                    // method_37015. Otherwise a pending field_26843 is passed to method_31364 and
                    // cleared before class_5522 opens, so it is handed over only once.
                    if (!MinecraftClientMixin.this.method_31321()) {
                        field_1700.field_1724.method_7353(field_26841, true);
                        field_1700.method_44713().method_37015(field_26841);
                    } else {
                        if (field_26843 != null) {
                            field_1700.method_1577().method_31364(field_26843);
                            field_26843 = null;
                        }
                        field_1700.method_1507(new class_5522());
                    }
                }
            }
            while (field_1700.field_1690.field_1822.method_1436()) {
                // Needs field_1761. method_2895 chooses between method_3132 on the player and
                // opening class_490 after method_4912.
                if (inventoryBool && field_1700.field_1761 != null) {
                    if (field_1700.field_1761.method_2895()) {
                        field_1700.field_1724.method_3132();
                    } else {
                        field_1700.method_1577().method_4912();
                        field_1700.method_1507(new class_490(field_1700.field_1724));
                    }
                }
            }
            while (field_1700.field_1690.field_1844.method_1436()) {
                if (advancementBool) {
                    field_1700.method_1507(new class_457(field_1700.field_1724.field_3944.method_2869()));
                }
            }

            while (field_1700.field_1690.field_1831.method_1436()) {
                if (swapHandBool) {
                    // Nothing is sent when method_7325 is true or method_1562() is null. The
                    // packet always carries field_12969 with the fixed values field_10980 and
                    // field_11033.
                    if (!field_1700.field_1724.method_7325()) {
                        if (field_1700.method_1562() != null) {
                            field_1700.method_1562().method_52787(new class_2846(class_2846.class_2847.field_12969, class_2338.field_10980, class_2350.field_11033));
                        }
                    }
                }
            }

            while (field_1700.field_1690.field_1869.method_1436()) {
                // The conditions short-circuit left to right, so method_7290 runs only when
                // dropping is allowed and method_7325 is false. method_6104 follows only if
                // method_7290 returns true.
                if (dropItemBool && !field_1700.field_1724.method_7325() && field_1700.field_1724.method_7290(class_437.method_25441())) {
                    field_1700.field_1724.method_6104(class_1268.field_5808);

                }
            }
        }
    }

    @Unique
    private void handleMouseInputPermissions() {
        boolean attackBool = permissions.get(Input.PermissionType.MOUSE_ATTACK);
        boolean useBool = permissions.get(Input.PermissionType.MOUSE_USE);
        boolean pickItemBool = permissions.get(Input.PermissionType.MOUSE_PICK_ITEM);
        // Aim-assist
        if (AimAssistUtil.aimAssistState) {
            // && binds tighter than ||, so assist engages when attack is allowed and held, or when
            // use is allowed and held. Any other state unlocks it. This runs before the field_1724
            // null check.
            if (attackBool && field_1700.field_1690.field_1886.method_1434() || useBool && field_1700.field_1690.field_1904.method_1434()) {
                class_1297 entity = AimAssistUtil.getNearestEntityInSight();
                if (entity != null) {
                    AimAssistUtil.aimAssistManager(field_1700.field_1724, entity);
                    // Reached only when an entity was found. With no entity, this call neither
                    // locks nor unlocks the assist.
                    field_1773.method_3190(1.0F);
                }
            } else {
                AimAssistUtil.unlockAimAssistManager();
            }
        }
        // Mouse input
        if (field_1700.field_1724 != null) {
            // Refresh cooldown states
            attackCooldownBool = InputManager.Cooldowns.isAttackCooldownState();
            // Both cooldowns are refreshed only when field_1724 is non-null. Otherwise the last
            // attack value stays in force for onAttack.
            boolean useCooldownBool = InputManager.Cooldowns.isUseCooldownState();
            // Becomes true when any attack press in this call makes method_1536 return true. In
            // that case method_1590 is not asked to keep breaking.
            boolean attackHit = false;
            // While method_6115 is true, releasing use calls method_2897, and all queued attack,
            // use and pick presses are drained with no action.
            if (field_1700.field_1724.method_6115()) {
                if (!field_1700.field_1690.field_1904.method_1434() && field_1700.field_1761 != null) {
                    field_1700.field_1761.method_2897(field_1700.field_1724);
                }

                while (field_1700.field_1690.field_1886.method_1436()) {
                }
                while (field_1700.field_1690.field_1904.method_1436()) {
                }
                while (field_1700.field_1690.field_1871.method_1436()) {
                }
            } else {
                while (field_1700.field_1690.field_1886.method_1436()) {
                    if (attackBool) {
                        // With |=, the result stays true once any press returns true: false, then
                        // true, gives true.
                        attackHit |= MinecraftClientMixin.this.method_1536();
                    }
                }
                while (field_1700.field_1690.field_1904.method_1436()) {
                    // Needs both permission and cooldown. A blocked press is still consumed.
                    if (useBool && useCooldownBool) {
                        method_1583();
                    }
                }

                while (field_1700.field_1690.field_1871.method_1436()) {
                    if (pickItemBool) {
                        method_1511();
                        // method_1511 may change the selected slot, so a locked hotbar is
                        // re-pinned to its lock slot right after.
                        if (HotbarUtil.isLocked()) {
                            field_1700.field_1724.method_31548().field_7545 = HotbarUtil.getLockSlot();
                        }
                    }
                }
            }

            // Covers a held use key outside discrete presses, only when field_1752 is 0 and
            // method_6115 is false. It uses the same permission and cooldown gate.
            if (field_1700.field_1690.field_1904.method_1434() && field_1752 == 0 && !field_1700.field_1724.method_6115()) {
                if (useBool && useCooldownBool) {
                    method_1583();
                }
            }

            // Continue or stop block breaking
            method_1590(field_1700.field_1755 == null && !attackHit && attackBool && field_1700.field_1690.field_1886.method_1434() && field_1700.field_1729.method_1613());
        }
    }

    /**
     * Setting a return value on this cancellable callback ends doAttack early with false. The flag
     * starts true, so attacks go through before the first refresh.
     */
    @Inject(method = "doAttack", at = @At("HEAD"), cancellable = true)
    private void onAttack(CallbackInfoReturnable<Boolean> cir) {
        if (!attackCooldownBool) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "setScreen", at = @At("HEAD"))
    private void onSetScreen(class_437 screen, CallbackInfo ci) {
        // isGameLoaded makes this run once, on the first class_442 passed to setScreen.
        // CefHandler.Init runs only if isClassExists finds the named class, and the flag is set
        // either way.
        if (screen instanceof class_442 && !MapperPluginClient.isGameLoaded) {
            if (MapperPluginClient.isClassExists("com.cinemamod.mcef.MCEF")) {
                CefHandler.Init();
            }
            MapperPluginClient.isGameLoaded = true;
        }
    }

    /**
     * Runs at HEAD, before the body of stop.
     */
    @Inject(method = "stop", at = @At("HEAD"))
    private void onStop(CallbackInfo ci) {
        // Save config when the client stops.
        ClientRegistry.getInstance().saveConfig();
    }
}
