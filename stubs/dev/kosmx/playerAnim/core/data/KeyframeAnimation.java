// Stand-in for Player Animator's keyframe animation data (dev.kosmx.playerAnim.core.data.KeyframeAnimation):
// holds the animation's name.
package dev.kosmx.playerAnim.core.data;

import dev.kosmx.playerAnim.api.IPlayable;
import dev.kosmx.playerAnim.api.layered.IAnimation;

public class KeyframeAnimation implements IPlayable {
    private final String name;

    public KeyframeAnimation(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public IAnimation playAnimation() {
        return new Player(this);
    }

    /** A playing instance of a keyframe animation. */
    public record Player(KeyframeAnimation animation) implements IAnimation {
    }
}
