/*
 * Client-only interface through which an implementing object exposes its ModifierLayer of
 * IAnimation values.
 */
package steak.mapperplugin.Animation;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface IAnimatedPlayer {
    ModifierLayer<IAnimation> mapperPlugin$getModAnimation();
}
