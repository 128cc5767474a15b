package steak.mapperplugin.mixin;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_3545;
import net.minecraft.class_9015;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.CustomPayload.S2C.PrivateScorePayload;
import steak.mapperplugin.Manager.HudManager;
import steak.mapperplugin.Network.KeyboardInput;

/**
 * server-side player entity modifications:
 * - KeyOption state tracking
 * - Score sync with client
 * <p>
 * 1. KeyOption System:
 * - Converts attack, use, space and sneak key states to byte values
 * - Maintains previous keyboard/mouse state for change detection
 * - Stores the states in the player's NBT
 * <p>
 * 2. Score System:
 * - Sends score updates through PrivateScorePayload
 *
 * @see HudManager for score management implementation
 * @see PrivateScorePayload for score data transmission
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {
    @Unique
    class_3222 player = (class_3222) (Object) this;
    /**
     * Key state changes, written to the player's NBT under "Options".
     */
    @Unique
    class_2487 option = new class_2487();
    /**
     * The previous states start false, so a key held on the first tracked tick reads as 1 (newly
     * pressed).
     */
    @Unique
    private boolean prevAtk = false;
    @Unique
    private boolean prevUse = false;
    @Unique
    private boolean prevSpace = false;
    @Unique
    private boolean prevSneak = false;

    /**
     * Main server-side processing:
     * - Handles keyboard input toggles especially sneak, attack, use and space
     * - Runs KeyOption system at end of tick
     */
    @Inject(method = "tick", at = @At("RETURN"))
    private void onTick(CallbackInfo ci) {
        // KeyOption state
        if (KeyboardInput.playerOptionsData.containsKey(player.method_5667())) {
            // bools must hold at least three entries, in the order attack, use, space. Sneak comes
            // from method_5715() on the server side instead.
            boolean[] bools = KeyboardInput.playerOptionsData.get(player.method_5667());
            boolean atk = bools[0];
            boolean use = bools[1];
            boolean space = bools[2];
            boolean sneak = player.method_5715();
            // The four keys are overwritten every tick, so only the latest states reach NBT. A
            // player with no entry keeps whatever option last held.
            option.method_10569("attack", stateChange(prevAtk, atk));
            option.method_10569("use", stateChange(prevUse, use));
            option.method_10569("space", stateChange(prevSpace, space));
            option.method_10569("sneak", stateChange(prevSneak, sneak));
            // Previous values are updated only after all four are written, so each stateChange
            // compares against the prior tick.
            prevAtk = atk;
            prevUse = use;
            prevSpace = space;
            prevSneak = sneak;
        }
        // Score to client
        updateScore2Client();
    }

    /**
     * Writes KeyOption states to the player's NBT
     */
    @Inject(method = "writeCustomDataToNbt", at = @At("RETURN"))
    private void onWriteCustomDataToNbt(class_2487 nbt, CallbackInfo ci) {
        // If the player never had an entry in playerOptionsData, "Options" is written as an empty
        // compound.
        nbt.method_10566("Options", option);
    }

    /**
     * Helper method for state change detection
     * Converts boolean state changes to byte value for NBT storage
     *
     * @param prev Previous state of a key
     * @param current Current state of a key
     * @return Byte value representing state change:
     *         2: Continuing press
     *         3: Newly released
     *         1: Newly pressed
     *         0: Continuing release
     */
    @Unique
    private byte stateChange(boolean prev, boolean current) {
        return (byte) (prev ?
                current ?
                        2 : // prev and current are toggled -> continuing input.
                        3 : // prev was toggled but current wasn't -> stop input.
                current ?
                        1 : // prev wasn't toggled but current was -> start input.
                        0); // prev and current aren't toggled -> neutral.
    }

    @Unique
    private void updateScore2Client() {
        // The name is built from method_7334() and must match the holder name ScoreboardMixin uses
        // as the key.
        class_9015 self = class_9015.method_55420(player.method_7334());
        String selfName = self.method_5820();
        if(HudManager.addedCount.containsKey(selfName)) {
            class_3545<String, Integer> pair = HudManager.scoreHolders.get(selfName);
            // The pair is removed before sending, so each stored update is sent at most once. A
            // null pair means nothing is pending for this player.
            if(pair != null) {
                HudManager.scoreHolders.remove(selfName);
                if(pair.method_15442() != null && pair.method_15441() != null) {
                    ServerPlayNetworking.send(player, new PrivateScorePayload(pair.method_15442(), pair.method_15441(), false));
                } else {
                    HudManager.addedCount.remove(selfName);
                    ServerPlayNetworking.send(player, new PrivateScorePayload("", 0, true));
                }
            }
        }
    }
}
