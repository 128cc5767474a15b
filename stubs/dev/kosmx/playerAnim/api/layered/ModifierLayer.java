// Stand-in for Player Animator's ModifierLayer (dev.kosmx.playerAnim.api.layered.ModifierLayer):
// a layer that holds the animation set on it.
package dev.kosmx.playerAnim.api.layered;

public class ModifierLayer<T extends IAnimation> implements IAnimation {
    private T animation;

    public ModifierLayer() {}

    public void setAnimation(T animation) {
        this.animation = animation;
    }

    public T getAnimation() {
        return animation;
    }
}
