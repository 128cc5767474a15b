/*
 * Holds the client's decoded animations, one per identifier, in a single shared map.
 * updateAnimation rebuilds the whole map from raw byte payloads by trying every codec registered
 * in AnimationCodecs on each payload until one decodes it. getAnimations hands out the live map
 * itself, and clearAnimations empties it. Callers reach the one instance through getInstance, so
 * they all share the same map.
 */
package steak.mapperplugin.Animation;

import dev.kosmx.playerAnim.api.IPlayable;
import dev.kosmx.playerAnim.minecraftApi.codec.AnimationCodec;
import dev.kosmx.playerAnim.minecraftApi.codec.AnimationCodecs;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import steak.mapperplugin.MapperPlugin;

@Environment(EnvType.CLIENT)
public class ClientAnimationManager {
    private static final ClientAnimationManager INSTANCE = new ClientAnimationManager();
    private final HashMap<class_2960,IPlayable> animations = new HashMap<>();

    public void updateAnimation(HashMap<class_2960, List<byte[]>> anim){
        // Clearing first means identifiers absent from the new payload disappear, and a call with
        // an empty map leaves nothing stored.
        animations.clear();
        for (Map.Entry<class_2960, List<byte[]>> entry : anim.entrySet()) {
            class_2960 identifier = entry.getKey();
            List<byte[]> data = entry.getValue();
            // This local list shadows the field, so only this.animations below writes to the
            // shared map.
            List<IPlayable> animations = new LinkedList<>();
            for (byte[] bytes : data) {
                for (AnimationCodec<?> deserializer : AnimationCodecs.INSTANCE.getAllCodecs()) {
                    try (ByteArrayInputStream reader = new ByteArrayInputStream(bytes)) {
                        var part = deserializer.decode(new BufferedInputStream(reader));
                        // A codec that returns an empty result without throwing aborts the whole
                        // update instead of falling through to the next codec.
                        if (part.isEmpty()) {
                            throw new RuntimeException("Decoder is not obeying API");
                        }
                        animations.addAll(part);
                        // Stops at the first codec that decodes the payload, so later codecs never
                        // see it.
                        break;
                    } catch (IOException e) {
                        // An IOException only logs and moves on to the next codec; if no codec
                        // succeeds, that payload adds nothing.
                        MapperPlugin.LOGGER.error("Failed to apply EmoteCraft: {} {}",identifier, e);
                        // try the next codec
                    }
                }
            }
            // Each put replaces the previous value for the same identifier, so the map ends up
            // holding the last animation decoded for it; an identifier with nothing decoded gets
            // no entry.
            for (IPlayable animation : animations) {
                this.animations.put(identifier,animation);
            }
        }
    }

    public static ClientAnimationManager getInstance() {
        return INSTANCE;
    }

    public HashMap<class_2960, IPlayable> getAnimations() {
        return animations;
    }

    public void clearAnimations(){
        animations.clear();
    }
}
