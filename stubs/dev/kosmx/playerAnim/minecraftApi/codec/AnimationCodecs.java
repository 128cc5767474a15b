// Stand-in for Player Animator's codec registry (dev.kosmx.playerAnim.minecraftApi.codec.AnimationCodecs):
// one JSON codec that reads an animation file into a KeyframeAnimation.
package dev.kosmx.playerAnim.minecraftApi.codec;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public final class AnimationCodecs {
    public static final AnimationCodecs INSTANCE = new AnimationCodecs();

    private final List<AnimationCodec<?>> codecs = List.of(new JsonCodec());

    private AnimationCodecs() {}

    public Collection<AnimationCodec<?>> getAllCodecs() {
        return codecs;
    }

    /** Reads a JSON object file; its "name" string, if any, names the animation. */
    static final class JsonCodec implements AnimationCodec<KeyframeAnimation> {
        @Override
        public List<KeyframeAnimation> decode(InputStream stream) throws IOException {
            JsonElement element;
            try {
                element = JsonParser.parseString(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
            } catch (JsonParseException e) {
                throw new IOException("Not a valid animation JSON", e);
            }
            if (!(element instanceof JsonObject json)) {
                throw new IOException("Animation file is not a JSON object");
            }
            JsonElement name = json.get("name");
            // Only the name is kept in this stub; the keyframes a Player Animator file carries are
            // not read.
            String animName = name != null && name.isJsonPrimitive() ? name.getAsString() : null;
            return List.of(new KeyframeAnimation(animName));
        }
    }
}
