// Stand-in for Player Animator's animation layer interface (dev.kosmx.playerAnim.api.layered.IAnimation).
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
}
