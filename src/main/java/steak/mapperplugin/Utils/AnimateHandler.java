/*
 * Plays and stops keyframe animations on players in the client world, using animations held by the
 * shared ClientAnimationManager. play looks up a player by UUID, fetches its modifier layer
 * through the IAnimatedPlayer cast and starts the animation registered under the identifier. stop
 * clears that layer only for the client's own player and can also drop every stored animation.
 * canBreak and isSelf record the flags of the last animation actually started.
 */
package steak.mapperplugin.Utils;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_638;
import net.minecraft.class_746;

import steak.mapperplugin.Animation.ClientAnimationManager;
import steak.mapperplugin.Animation.IAnimatedPlayer;

@Environment(EnvType.CLIENT)
public class AnimateHandler {
    private static final ClientAnimationManager clientAnimationManager = ClientAnimationManager.getInstance();
    public static boolean canBreak = false;
    public static boolean isSelf = false;

    public static void update(HashMap<class_2960, List<byte[]>> animations) {
        clientAnimationManager.updateAnimation(animations);
    }

    /**
     * An unknown UUID or identifier leaves the layer and both flags unchanged. clientPlayer must
     * be non-null once an animation is found, because its UUID is compared to set isSelf.
     */
    public static void play(UUID uuid, class_2960 identifier, class_638 world, class_746 clientPlayer, boolean stop) {
        if (world == null) {
            return;
        }
        class_1657 player = world.method_18470(uuid);
        if (player != null) {
            IAnimatedPlayer iAnimatedPlayer = (IAnimatedPlayer) player;
            ModifierLayer<IAnimation> animationContainer = iAnimatedPlayer.mapperPlugin$getModAnimation();
            KeyframeAnimation keyframeAnimation = (KeyframeAnimation) clientAnimationManager.getAnimations().get(identifier);
            if (keyframeAnimation != null) {
                animationContainer.setAnimation(keyframeAnimation.playAnimation());
                canBreak = stop;
                isSelf = uuid.equals(clientPlayer.method_5667());
            }
        }
    }

    public static void stop(UUID uuid, boolean clear, class_638 world, class_746 clientPlayer) {
        if (world == null) {
            return;
        }
        class_1657 player = world.method_18470(uuid);
        // Requests for any other player are ignored, so only the client's own animation can be
        // stopped here.
        if (player != null && player.method_5667().equals(clientPlayer.method_5667())) {
            IAnimatedPlayer iAnimatedPlayer = (IAnimatedPlayer) player;
            ModifierLayer<IAnimation> animationContainer = iAnimatedPlayer.mapperPlugin$getModAnimation();
            animationContainer.setAnimation(null);
            if (clear) {
                clientAnimationManager.clearAnimations();
            }
        }
    }

}
