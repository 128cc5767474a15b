// Stand-in for Player Animator's playable animation data (dev.kosmx.playerAnim.api.IPlayable).
package dev.kosmx.playerAnim.api;

import dev.kosmx.playerAnim.api.layered.IAnimation;

public interface IPlayable {
    IAnimation playAnimation();
}
