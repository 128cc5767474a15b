/*
 * Loads one HUD layer definition from the resource named by an identifier, then draws and animates
 * its components. The constructor parses name, version and an optional replacement object into
 * NBT. It then reads the same resource twice more, once through a texture list adapter and once
 * through the component list adapter, and registers this::renderComponents with layeredDrawer.
 * tick passes a counter starting at 0 to every component, and render forwards to layeredDrawer.
 * The client and scoreboard manager are static and shared by all instances.
 */
package steak.mapperplugin.Hud;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9080;
import net.minecraft.class_9779;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Utils.HudUtil;

@Environment(EnvType.CLIENT)
public class LayerDraw {
    private static final class_310 client = class_310.method_1551();
    private static final ScoreboardManager scoreboardManager = ScoreboardManager.getInstance();

    // 使用LayeredDrawer作为绘制器
    private final class_9080 layeredDrawer = new class_9080();

    // LayerDraw的一些基本信息
    public String NAME;
    public String VERSION;

    // LayerDraw中的组件
    private final List<LayerDrawComponent> components;

    // LayerDraw中创建的材质
    private final List<TextureResource> textureResources;

    // LayerDraw中的替换NBT
    private class_2487 replacementNBT;

    /**
     * Passed to the components before the increment, so the first tick call animates tick 0.
     */
    private int tick;

    /**
     * 根据Id读取一个LayerDraw
     *
     * @param identifier LayerDraw的ID
     */
    public LayerDraw(class_2960 identifier) {
        // 加载基本信息
        try {
            // A missing name or version, or a root that is not an object, throws inside this block
            // and is rewrapped below as a base-data failure.
            InputStream inputStream = new ByteArrayInputStream(HudUtil.getResource(identifier));
            JsonObject layerDrawObject = JsonParser.parseReader(new InputStreamReader(inputStream)).getAsJsonObject();

            NAME = layerDrawObject.get("name").getAsString();
            VERSION = layerDrawObject.get("version").getAsString();
            if (layerDrawObject.has("replacement")) {
                JsonObject replacementObject = layerDrawObject.get("replacement").getAsJsonObject();
                this.replacementNBT = readNbtCompoundFromJson(replacementObject);
            }

            // replacementNBT is never null after construction: without a replacement object it is
            // an empty compound.
            if (this.replacementNBT == null)
                replacementNBT = new class_2487();
        } catch (RuntimeException e){
            throw new RuntimeException("Failed to load LayerDraw, could not resolve base data", e);
        }

        // Textures and the replacement NBT are assigned before components are deserialized, and
        // the component serializer receives this instance, so part serializers see them already
        // set.
        textureResources = loadTextureResources(identifier);
        components = loadLayerDrawComponents(identifier);

        layeredDrawer.method_55810(this::renderComponents);
    }

    public void tick(){
        components.forEach(component -> component.tick(tick));
        tick++;
    }

    public void render(class_332 context, class_9779 tickCounter) {
        layeredDrawer.method_55809(context, tickCounter);
    }

    // 在hud上进行渲染
    public void renderComponents(class_332 context, class_9779 _tickCounter){
        for (LayerDrawComponent component:components) {
            // Components draw in list order; client.field_1772 is passed as the text renderer, and
            // a component returns without drawing if it is null.
            component.render(context, client.field_1772);
        }
    }

    // 读取所有的LayerDrawComponent
    private List<LayerDrawComponent> loadLayerDrawComponents(class_2960 identifier){
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The anonymous TypeToken subclass keeps the generic List type, so the adapter registered
        // for it is the one Gson picks when loadResources asks for that type.
        Type type = new TypeToken<List<LayerDrawComponent>>() {}.getType();
        gsonBuilder.registerTypeAdapter(type, new Serializer(this));
        Gson gson = gsonBuilder.create();
        return loadResources(gson, type, identifier);
    }

    // 加载LayerDraw中所有的TextureResource
    private List<TextureResource> loadTextureResources(class_2960 identifier){
        GsonBuilder gsonBuilder = new GsonBuilder();
        Type type = new TypeToken<List<TextureResource>>() {}.getType();
        gsonBuilder.registerTypeAdapter(type, new TextureResource.Serializer());
        Gson gson = gsonBuilder.create();
        return loadResources(gson, type, identifier);
    }

    /**
     * Each call re-reads the whole resource and lets the registered adapter take its own section
     * of the root object. Only IOException is caught and logged, leaving the list empty; the
     * component adapter wraps its failures in RuntimeException, which propagates out of the
     * constructor.
     */
    private <T> List<T> loadResources(Gson gson, Type type, class_2960 identifier){
        List<T> value = new ArrayList<>();
        InputStream inputStream = new ByteArrayInputStream(HudUtil.getResource(identifier));
        try (InputStreamReader reader = new InputStreamReader(inputStream)) {
            value.addAll((Collection) gson.fromJson(reader, type));
        } catch (IOException e) {
            MapperPlugin.LOGGER.error("Failed to read resource: {}", identifier, e);
        }
        return value;
    }

    public List<LayerDrawComponent> getComponents() {
        return components;
    }

    public List<TextureResource> getTextureResources() {
        return textureResources;
    }

    // 分数线管理器
    public static ScoreboardManager getScoreboardManager(){
        return scoreboardManager;
    }

    public static int getScore(String objective){
        return scoreboardManager.getScore(objective);
    }

    public class_2487 getReplacementNBT() {
        return replacementNBT;
    }

    // 加载nbt
    private class_2487 readNbtCompoundFromJson(JsonObject jsonObject) {
        class_2487 result = new class_2487();
        for (String key : jsonObject.keySet()) {
            JsonElement element = jsonObject.get(key);
            if (element.isJsonObject()) {
                result.method_10566(key, readNbtCompoundFromJson(element.getAsJsonObject()));
            } else if (element.isJsonArray()) {
                class_2499 list = new class_2499();
                element.getAsJsonArray().forEach(item -> list.add(readNbtCompoundFromJson(item.getAsJsonObject())));
                result.method_10566(key, list);
            } else if (element.isJsonPrimitive()) {
                JsonPrimitive primitive = element.getAsJsonPrimitive();
                if (primitive.isString()) {
                    result.method_10582(key, primitive.getAsString());
                } else if (primitive.isNumber()) {
                    Number number = primitive.getAsNumber();
                    // Parsed JSON keeps a number as its text (a Number of none of these
                    // subclasses): a whole one is stored as an int, or a long past its range, and
                    // any other as a double.
                    if (number instanceof Integer) {
                        result.method_10569(key, number.intValue());
                    } else if (number instanceof Long) {
                        result.method_10544(key, number.longValue());
                    } else if (number instanceof Float) {
                        result.method_10548(key, number.floatValue());
                    } else if (number instanceof Double) {
                        result.method_10549(key, number.doubleValue());
                    } else if (number instanceof Short) {
                        result.method_10575(key, number.shortValue());
                    } else if (number instanceof Byte) {
                        result.method_10567(key, number.byteValue());
                    } else if (primitive.getAsString().matches("-?\\d+")) {
                        long whole = number.longValue();
                        // For 3000000000 the int cast wraps to a different value, so a long is
                        // stored; for 42 the round trip matches and an int is stored.
                        if (whole == (int) whole) result.method_10569(key, (int) whole);
                        else result.method_10544(key, whole);
                    } else {
                        result.method_10549(key, number.doubleValue());
                    }
                } else if (primitive.isBoolean()) {
                    result.method_10556(key, primitive.getAsBoolean());
                }
            } else {
                throw new RuntimeException("Unhandled JSON type: " + element);
            }
        }
        return result;
    }

    @Environment(EnvType.CLIENT)
    public record Serializer(LayerDraw layerDraw) implements JsonDeserializer<List<LayerDrawComponent>> {
        @Override
        public List<LayerDrawComponent> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                JsonObject jsonObject = json.getAsJsonObject();

                // 读取Components
                List<LayerDrawComponent> components = new ArrayList<>();
                // Components live under the root key component. Each entry gets a fresh
                // LayerDrawComponent.Serializer bound to the same LayerDraw, and any failure, a
                // missing key included, is rewrapped with this message.
                JsonArray jsonComponents = jsonObject.get("component").getAsJsonArray();
                for (JsonElement component : jsonComponents) {
                    LayerDrawComponent.Serializer serializer = new LayerDrawComponent.Serializer(layerDraw);
                    components.add(serializer.deserialize(component, LayerDrawComponent.class, context));
                }

                return components;
            } catch (Exception e) {
                throw new RuntimeException("Failed to deserialize JSON into LayerDraw: ", e);
            }
        }
    }
}
