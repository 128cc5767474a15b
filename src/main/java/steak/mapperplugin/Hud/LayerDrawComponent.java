/*
 * Lays out one HUD box made of parts, places it on screen and draws it with an optional
 * background, scale, opacity and animated offset. render first positions each part from its Sort,
 * where FOLLOW continues the current row and WRAP starts a new one, and sums up the box size. It
 * then anchors the scaled box with Position, applies the offsets and draws the parts. tick
 * advances the optional FramePlayer, and render reads its latest keyframe, so each drawing shows
 * the state of the last tick.
 */
package steak.mapperplugin.Hud;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4587;

import org.joml.Vector2i;

import steak.mapperplugin.Hud.Part.FettersPart;
import steak.mapperplugin.Hud.Part.ItemPart;
import steak.mapperplugin.Hud.Part.PartContext;
import steak.mapperplugin.Hud.Part.PlayerHeadPart;
import steak.mapperplugin.Hud.Part.ProgressPart;
import steak.mapperplugin.Hud.Part.Sort;
import steak.mapperplugin.Hud.Part.TextPart;

/**
 * 一个LayerDraw中的Component
 * <p>
 * 每个Component拥有共通的样式与关键帧播放器，且内部partContexts中的{@link PartContext}相互独立
 * </p>
 */
@Environment(EnvType.CLIENT)
public record LayerDrawComponent(Position position, int componentOffsetX, int componentOffsetY, int backgroundColor, float scale, float opacity, List<PartContext> partContexts, FramePlayer framePlayer) {

    // Vanilla风格的Component渲染器，需要提供DrawContext以及渲染器本体
    public void render(class_332 context, class_327 textRenderer){
        if (textRenderer == null) { // 确保渲染器非空
            return;
        }

        Vector2i size = new Vector2i();

        // lineWidth is where the next FOLLOW part starts, lineHeight the y of the current row,
        // currentLineHeight the tallest part of the row so far and lastHeight what the row adds
        // when a WRAP part moves down.
        int lineWidth = 0;
        int lineHeight = 0;
        int currentLineHeight = 0;
        int lastHeight = 0;

        // 用于渲染的数值
        HashMap<PartContext, Vector2i> partHashMap = new HashMap<>();

        // 根据定位模式（FOLLOW、WRAP）确定每个 part 的渲染位置
        for (PartContext partContext : this.partContexts) {
            Sort sort = partContext.getSort();
            Vector2i partSize = partContext.getSize();

            // Example: A FOLLOW 10x8, B FOLLOW 20x12, then C WRAP 5x6 place A at (0, 0), B at (10,
            // 0) and C at (0, 12), for a final size of (30, 18). A FOLLOW part is centred only
            // against parts placed before it, so A keeps y 0 although B is taller.
            if (sort == Sort.FOLLOW) {
                // 找到本行中最高的一个Part
                currentLineHeight = Math.max(currentLineHeight, partSize.y);
                // 进行垂直对齐中心
                partHashMap.put(partContext, new Vector2i(lineWidth, lineHeight + (currentLineHeight - partSize.y) / 2));
                // 为下个part留置位置
                lineWidth += partSize.x;
            } if (sort == Sort.WRAP) {
                // A WRAP part starts a row at x 0 below the tallest part since the previous wrap;
                // when it comes first, lastHeight is still 0, so it stays at y 0. Its width
                // becomes lineWidth, so later FOLLOW parts continue to its right.
                currentLineHeight = partSize.y;
                lineWidth = partSize.x;
                // 移动到下一行
                lineHeight += lastHeight;

                partHashMap.put(partContext, new Vector2i(0, lineHeight));

                lastHeight = 0;
            }

            // The size so far only reaches the top of the current row; lastHeight holds that row's
            // tallest part and is added after the loop.
            lastHeight = Math.max(partSize.y, lastHeight);

            // 存储框大小（随着 part 的添加而动态变化）
            size = getMaxSize(size, new Vector2i(lineWidth, lineHeight));
        }

        // 添加剩余行高
        size.add(0, lastHeight);

        // 获得当前关键帧
        FramePlayer.KeyFrame currentKeyFrame = getCurrentKeyFrame();

        // 应用缩放（如果有）
        float keyFrameScale = currentKeyFrame.scale();
        // A keyframe scale of -1, as with no animation, falls back to the style scale; the result
        // is floored at 0.
        float finalScale = Math.max(0, keyFrameScale == -1 ? this.scale : keyFrameScale);

        // 根据位置计算框的偏移量
        Vector2i offset = position.getComputedOffset(context.method_51421(), (int) (size.x * finalScale), context.method_51443(), (int) (size.y * finalScale));

        // The anchor comes from the box size times finalScale, truncated to int: BOTTOM_RIGHT on a
        // 320-wide screen with a 100-wide box at scale 0.5 gives x = 320 - 50 = 270.
        class_4587 matrixStack = context.method_51448();

        matrixStack.method_22903();
        // 根据缩放比例和当前帧缩放调整偏移量
        float k = 1 - finalScale;
        // Shifting by offset * (1 - finalScale) before scaling keeps a point drawn at offset on
        // offset: with offset (100, 50) and scale 0.5 the shift is (50, 25), and 50 + 0.5 * 100 =
        // 100. The component and keyframe offsets added afterwards are scaled around that anchor.
        matrixStack.method_46416(offset.x * k, offset.y * k, 0);
        matrixStack.method_22905(finalScale, finalScale, finalScale);

        // 应用偏移量（如果有）
        Vector2i keyFrameOffset = currentKeyFrame.vec2();
        // JOML add changes offset in place, so offset and finalOffset are the same vector from
        // here on.
        Vector2i finalOffset = offset.add(componentOffsetX, componentOffsetY).add(keyFrameOffset);

        // 渲染背景（如果有）
        if (this.backgroundColor != 0) {
            // Drawn in scaled space with a 1-pixel margin around the unscaled size.
            context.method_25294(finalOffset.x - 1,
                    finalOffset.y - 1,
                    size.x + finalOffset.x + 1,
                    size.y + finalOffset.y + 1,
                    this.backgroundColor);
        }

        // 渲染所有 part
        renderParts(partHashMap, context, finalOffset);

        // 还原matrixStack变换
        matrixStack.method_22909();
    }

    public void tick(int tick){
        if (this.framePlayer != null) {
            this.framePlayer.estimateKeyFrame(tick);
        }
    }


    // 渲染每个part，并应用透明度变化（如果有）
    private void renderParts(HashMap<PartContext, Vector2i> partContexts, class_332 context, Vector2i offset) {
        // Parts are drawn in HashMap iteration order, which need not follow the order of
        // partContexts.
        for (Map.Entry<PartContext, Vector2i> entry : partContexts.entrySet()) {
            PartContext partContext = entry.getKey();
            Vector2i pos = entry.getValue();

            float keyFrameOpacity = getCurrentKeyFrame().opacity();
            float finalOpacity = Math.max(0, keyFrameOpacity == -1 ? this.opacity : keyFrameOpacity);

            // 应用透明度变化（如果有）
            if (finalOpacity != 1) {
                // Blending is enabled only while a non-opaque part draws, and the colour is reset
                // to (1, 1, 1, 1) afterwards so the alpha does not carry over to later drawing.
                RenderSystem.enableBlend();
                context.method_51422(1, 1, 1, finalOpacity);

                partContext.render(context, offset.x + pos.x, offset.y + pos.y);

                context.method_51422(1, 1, 1, 1);
                RenderSystem.disableBlend();
            } else {
                partContext.render(context, offset.x + pos.x, offset.y + pos.y);
            }
        }
    }

    // 用于获取容纳part的最大点
    private Vector2i getMaxSize(Vector2i vec1, Vector2i vec2){
        return new Vector2i(Math.max(vec1.x, vec2.x), Math.max(vec1.y, vec2.y));
    }

    private FramePlayer.KeyFrame getCurrentKeyFrame(){
        return this.framePlayer == null ? FramePlayer.KeyFrame.EMPTY : this.framePlayer.getCurrentKeyFrame();
    }

    @Environment(EnvType.CLIENT)
    public static class Serializer implements JsonDeserializer<LayerDrawComponent> {
        private final Map<String, BiFunction<JsonObject, JsonDeserializationContext, PartContext>> typeToSerializer = new HashMap<>();

        // 构造方法接收一个LayerDraw对象
        public Serializer(LayerDraw layerDraw) {
            // 将{@link PartContext}的type与他们对应的Serializer保存
            typeToSerializer.put("text", (obj, context) -> new TextPart.Serializer(layerDraw).deserialize(obj, TextPart.class, context));
            typeToSerializer.put("fetters", (obj, context) -> new FettersPart.Serializer(layerDraw).deserialize(obj, FettersPart.class, context));
            typeToSerializer.put("item", (obj, context) -> new ItemPart.Serializer(layerDraw).deserialize(obj, ItemPart.class, context));
            typeToSerializer.put("progress", (obj, context) -> new ProgressPart.Serializer(layerDraw).deserialize(obj, ProgressPart.class, context));
            typeToSerializer.put("player_head", (obj, context) -> new PlayerHeadPart.Serializer(layerDraw).deserialize(obj, PlayerHeadPart.class, context));
        }

        @Override
        public LayerDrawComponent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                JsonObject jsonObject = json.getAsJsonObject();

                // 读取Styles
                JsonObject styleObject = jsonObject.get("style").getAsJsonObject();

                // context comes from the Gson built in LayerDraw, which registers an adapter only
                // for the component list type, so position is read by Gson's own enum handling
                // from the constant name.
                Position position = context.deserialize(styleObject.get("position"), Position.class);
                int offsetX = styleObject.has("offsetX") ? styleObject.get("offsetX").getAsInt() : 0;
                int offsetY = styleObject.has("offsetY") ? styleObject.get("offsetY").getAsInt() : 0;
                int backgroundColor = styleObject.has("background") ? styleObject.get("background").getAsInt() : 0;
                // Missing scale and opacity default to 1 and given ones are clamped at 0, so the
                // style never holds the -1 that keyframes use as unset.
                float scale = styleObject.has("scale") ? Math.max(0, styleObject.get("scale").getAsFloat()) : 1;
                float opacity = styleObject.has("opacity") ? Math.max(0, styleObject.get("opacity").getAsFloat()) : 1;

                // 读取Contexts
                JsonArray contextArray = jsonObject.get("context").getAsJsonArray();
                List<PartContext> partContexts = new ArrayList<>();
                for (JsonElement contextElement : contextArray) {
                    JsonObject obj = contextElement.getAsJsonObject();

                    // 根据type从HashMap中取得对应的序列化器，用于加载每个{@link PartContext}
                    String type = obj.get("type").getAsString();
                    // An unknown type throws and the catch below rewraps it, so one bad part fails
                    // the whole component.
                    BiFunction<JsonObject, JsonDeserializationContext, PartContext> serializer = typeToSerializer.get(type);

                    if (serializer != null)
                        // 加载Part
                        partContexts.add(serializer.apply(obj, context));
                    else
                        throw new JsonParseException("Unsupported type: " + type);
                }

                // 读取关键帧并构造整体关键帧播放器
                FramePlayer.Serializer framePlayerSerializer = new FramePlayer.Serializer();
                // animation is optional, and without it framePlayer stays null. A player with
                // fewer than two keyframes is still built but never changes its frame.
                FramePlayer framePlayer = jsonObject.has("animation") ? framePlayerSerializer.deserialize(jsonObject.get("animation"), FramePlayer.class, context) : null;

                return new LayerDrawComponent(position, offsetX, offsetY, backgroundColor, scale, opacity, partContexts, framePlayer);
            } catch (Exception e) {
                throw new RuntimeException("Failed to deserialize JSON into LayerDrawComponent: ", e);
            }
        }
    }

}
