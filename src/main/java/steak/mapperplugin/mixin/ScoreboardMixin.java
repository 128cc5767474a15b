package steak.mapperplugin.mixin;

import net.minecraft.class_266;
import net.minecraft.class_267;
import net.minecraft.class_269;
import net.minecraft.class_3545;
import net.minecraft.class_9015;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.Manager.HudManager;

/**
 * Scoreboard management
 * <p>
 * Forwards score updates and removals of tracked score holders to HudManager.
 *
 * @see HudManager for score storage implementation
 */
@Mixin(class_269.class)
public abstract class ScoreboardMixin {

    /**
     * Updates cached score - triggered when a score is modified
     * <p>
     * Injects at method return to capture the final score value.
     *
     * @param scoreHolder The holder whose score changed
     * @param objective The updated scoreboard objective
     * @param score Container holding the updated score value
     * @param ci Callback information from Mixin system
     *
     * @see HudManager#updateScore
     */
    @Inject(method = "updateScore", at = @At("RETURN"))
    private void onUpdateScore(class_9015 scoreHolder, class_266 objective, class_267 score, CallbackInfo ci) {
        String holderName = scoreHolder.method_5820();
        // Only holders already present in HudManager.addedCount are forwarded; all other score
        // changes are ignored.
        if(HudManager.addedCount.containsKey(holderName)) {
            HudManager.updateScore(holderName, objective.method_1113(), score.method_55397());
        }
    }

    /**
     * Processes score removal events - triggered when a holder's scores are removed
     * <p>
     * Stores an empty pair for the holder so the removal is sent to the client.
     *
     * @param scoreHolder The holder being removed from scoring
     * @param ci Callback information from Mixin system
     */
    @Inject(method = "removeScores", at = @At("RETURN"))
    private void onRemoveScores(class_9015 scoreHolder, CallbackInfo ci) {
        String holderName = scoreHolder.method_5820();
        if(HudManager.addedCount.containsKey(holderName)) {
            // Two nulls mark a removal: updateScore2Client sends a clear payload and drops the
            // holder from addedCount when it reads such a pair. The put replaces any pending,
            // unsent update for the same holder.
            HudManager.scoreHolders.put(holderName, new class_3545(null, null));
        }
    }
}
