// Stand-in for Player Animator's animation file decoder (dev.kosmx.playerAnim.minecraftApi.codec.AnimationCodec).
package dev.kosmx.playerAnim.minecraftApi.codec;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import dev.kosmx.playerAnim.api.IPlayable;

public interface AnimationCodec<T extends IPlayable> {
    List<T> decode(InputStream stream) throws IOException;
}
