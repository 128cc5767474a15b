/*
 * Interpolates a component's offset, scale and opacity between keyframes keyed by integer tick and
 * read from JSON. Serializer fills a TreeMap keyed by tick and marks the player invalid when fewer
 * than two keyframes parse. The owner calls estimateKeyFrame once per tick and reads the result
 * through getCurrentKeyFrame. Ticks outside the animated range leave the last estimate in place,
 * and currentKeyFrame is the only state that changes after construction.
 */
package steak.mapperplugin.Hud;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.joml.Vector2i;

import steak.mapperplugin.MathHelper.EasingFunctions;

/**
 * Helper class for simulating continuous keyframe playback.
 * <p>
 * This is a helper class designed to simulate keyframe playback.
 * </p>
 */
@Environment(EnvType.CLIENT)
public class FramePlayer {
    // 用于播放的keyFrames
    private final TreeMap<Integer, KeyFrame> keyFrames;

    // 当前关键帧
    private KeyFrame currentKeyFrame = KeyFrame.EMPTY;

    // 当动画开始/结束时间
    private final int startTime;
    private final int endTime;

    // 存储此播放器是否不可用（关键帧过少）
    private final boolean invalid;

    // 存储是否循环播放
    private final boolean loop;

    /**
     * 构造一个FramePlayer，向其提供一些已构造好的关键帧
     *
     * @param keyFrames 要用的keyFrames
     * @param invalid 存储是此播放器是否有效（是否因为关键帧过少而无法播放）
     */
    private FramePlayer(TreeMap<Integer, KeyFrame> keyFrames, boolean invalid, boolean loop) {
        this.keyFrames = keyFrames;
        // 没有关键帧时无法取得首尾时间，此时播放器本就不可用
        this.startTime = keyFrames.isEmpty() ? 0 : keyFrames.firstKey();
        this.endTime = keyFrames.isEmpty() ? 0 : keyFrames.lastKey();
        this.invalid = invalid;
        this.loop = loop;
    }

    /**
     * @return 返回模拟计算出的关键帧，若本帧不存在模拟计算的关键帧，则返回上一帧的关键帧
     */
    public KeyFrame getCurrentKeyFrame() {
        // Stays EMPTY until the first tick inside the animated range; an invalid player never
        // changes it.
        return currentKeyFrame;
    }

    /**
     * 模拟某刻的关键帧
     *
     * @param tick 用于模拟的Tick
     */
    public void estimateKeyFrame(int tick) {
        // 如果播放器不可用，直接返回
        if (invalid) return;

        // 如果循环
        tick = loop ? tick % endTime : tick;
        // 如果超出了动画播放时间段，直接返回上一个可用帧
        if (tick > endTime || tick <= this.startTime) return;

        // 找到上一个关键帧和下一个关键帧
        Map.Entry<Integer, KeyFrame> lastKeyFrameEntry = keyFrames.lowerEntry(tick);
        // Looping wraps the tick by endTime, so with keyframes at 0 and 20, tick 25 becomes 5. The
        // early return for tick <= startTime guarantees lowerEntry finds a key below tick, and
        // tick <= endTime guarantees ceilingEntry finds one at or above it, so neither entry is
        // null here.
        Map.Entry<Integer, KeyFrame> closestKeyFrameEntry = keyFrames.ceilingEntry(tick);

        // 获取关键帧之间的间隔，以及当前已经过的时间
        int startTime = lastKeyFrameEntry.getKey();
        int endTime = closestKeyFrameEntry.getKey();
        EasingFunctions.EaseType easing = lastKeyFrameEntry.getValue().easing();
        // The fraction is the elapsed share of the gap between the two surrounding keys, shaped by
        // the earlier keyframe's easing: keys 0 and 20 at tick 5 give 5 / 20 = 0.25 before easing.
        // The lower key is strictly below tick and the ceiling key is at or above it, so the
        // divisor is never zero.
        double k = EasingFunctions.easingResolver(easing, (double) (tick - startTime) / (endTime - startTime));

        // 计算KeyFrame中每个点
        KeyFrame lastKeyFrame = lastKeyFrameEntry.getValue();
        KeyFrame nextKeyFrame = closestKeyFrameEntry.getValue();
        // Positions are blended as doubles and rounded only when the new KeyFrame is built; going
        // from x 0 to x 40 with k 0.25 gives estX 10.
        double estX = interpolate(lastKeyFrame.getX(), nextKeyFrame.getX(), k);
        double estY = interpolate(lastKeyFrame.getY(), nextKeyFrame.getY(), k);
        // A scale or opacity of -1 on either keyframe keeps the last computed value instead of
        // blending from or toward -1. Before the first estimate, that value is EMPTY's -1.
        double estScale = nextKeyFrame.scale() == -1 || lastKeyFrame.scale() == -1 ? currentKeyFrame.scale() : interpolate(lastKeyFrame.scale(), nextKeyFrame.scale(), k);
        double estOpacity = nextKeyFrame.opacity() == -1 || lastKeyFrame.opacity() == -1 ? currentKeyFrame.opacity() : interpolate(lastKeyFrame.opacity(), nextKeyFrame.opacity(), k);

        // 构造KeyFrame
        currentKeyFrame = new KeyFrame(new Vector2i((int) Math.round(estX), (int) Math.round(estY)), (float) estScale, (float) estOpacity, easing);
    }

    private double interpolate(double startValue, double endValue, double k) {
        return startValue + (endValue - startValue) * k;
    }

    /**
     * 关键帧，每一帧拥有一个Vector2i，记录以组件位置为目标的偏差像素，记录scale（1 是基准大小，若是-1则代表与上一帧相同）
     */
    @Environment(EnvType.CLIENT)
    public record KeyFrame(Vector2i vec2, float scale, float opacity, EasingFunctions.EaseType easing) {
        /**
         * Zero offset and -1 scale and opacity, which LayerDrawComponent reads as "use the
         * component's own style values"; it is also the starting currentKeyFrame.
         */
        public static final KeyFrame EMPTY = new KeyFrame(new Vector2i(0, 0), -1, -1, EasingFunctions.EaseType.LINEAR);

        // 获取X值
        public int getX() {
            return vec2().x();
        }

        // 获取Y值
        public int getY() {
            return vec2().y();
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Serializer implements JsonDeserializer<FramePlayer> {
        @Override
        public FramePlayer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                JsonObject jsonObject = json.getAsJsonObject();

                // 创建并填充TreeMap
                TreeMap<Integer, KeyFrame> keyFrames = new TreeMap<>();
                // Every key that parses as an int is a keyframe time; other keys, such as loop,
                // hit NumberFormatException and are skipped. Keys 05 and 5 both become tick 5, and
                // the later one in the object replaces the earlier.
                for (String key : jsonObject.keySet()) {
                    try {
                        // 尝试将key转换为int类型
                        int time = Integer.parseInt(key);

                        JsonObject keyFrame = jsonObject.getAsJsonObject(key);
                        JsonArray posArray = keyFrame.has("pos") ? keyFrame.get("pos").getAsJsonArray() : null;
                        // pos is used only when it has exactly two elements; otherwise the
                        // keyframe offset is (0, 0).
                        Vector2i vec2 = posArray != null && posArray.size() == 2
                                ? new Vector2i(posArray.get(0).getAsInt(), posArray.get(1).getAsInt())
                                : new Vector2i(0, 0);
                        // A missing scale or opacity becomes -1, meaning keep the previous value;
                        // a given one is clamped at 0, so a negative JSON number cannot collide
                        // with that -1 marker.
                        float scale = keyFrame.has("scale") ? Math.max(0, keyFrame.get("scale").getAsFloat()) : -1;
                        float opacity = keyFrame.has("opacity") ? Math.max(0, keyFrame.get("opacity").getAsFloat()) : -1;
                        EasingFunctions.EaseType easing = EasingFunctions.getEaseTypeFromJson(keyFrame.get("easing"));

                        keyFrames.put(time, new KeyFrame(vec2, scale, opacity, easing));
                    } catch (NumberFormatException e) {
                        // 如果key无法转换为int类型，跳过该键值对
                    }
                }

                // 如果关键帧过少，设置为无效
                boolean invalid = keyFrames.size() < 2;
                boolean loop = jsonObject.has("loop") && jsonObject.get("loop").getAsBoolean();

                return new FramePlayer(keyFrames, invalid, loop);
            } catch (Exception e) {
                // Any other failure inside a keyframe, such as a non-object value or a non-numeric
                // pos element, aborts the whole player with this wrapped exception.
                throw new RuntimeException("Failed to deserialize JSON into FramePlayer: ", e);
            }
        }
    }
}
