// Stand-in for Player Animator's keyframe animation data (dev.kosmx.playerAnim.core.data.KeyframeAnimation):
// holds the animation file's parsed JSON.
package dev.kosmx.playerAnim.core.data;

import com.google.gson.JsonObject;

import dev.kosmx.playerAnim.api.IPlayable;
import dev.kosmx.playerAnim.api.layered.IAnimation;

public class KeyframeAnimation implements IPlayable {
    private final String name;
    private final JsonObject data;

    public KeyframeAnimation(String name, JsonObject data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public JsonObject getData() {
        return data;
    }

    @Override
    public IAnimation playAnimation() {
        return new Player(this);
    }

    /** A playing instance of a keyframe animation. */
    public record Player(KeyframeAnimation animation) implements IAnimation {
    }
}
