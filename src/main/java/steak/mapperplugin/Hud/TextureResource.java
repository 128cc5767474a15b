/*
 * Named texture entries, where each entry has one or more identifiers used as frames, a draw size,
 * spacing offsets, and an option to draw as a sprite or as a plain texture. The Serializer turns
 * the "resource" array into a list with one entry per element. getFromId finds an entry by name in
 * LayerDraw's list and falls back to MISSING_RESOURCE, which callers can compare against to detect
 * unknown ids.
 */
package steak.mapperplugin.Hud;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public record TextureResource(String name, List<class_2960> identifiers, int width, int height, int offsetX, int offsetY, boolean sprite) {
    /**
     * Record equality compares all fields, so equals against this constant matches only entries
     * built from these exact values.
     */
    public static final TextureResource MISSING_RESOURCE;

    static {
        MISSING_RESOURCE = new TextureResource("missing", List.of(class_2960.method_60656("")), 8, 8, 1, 1, true);
    }

    /**
     * index selects a frame and must be between 0 and getSize() - 1, or List.get throws.
     */
    public void draw(class_332 context, int index, int offsetX, int offsetY) {
        if (this.sprite) {
            context.method_52706(this.identifiers.get(index), offsetX, offsetY, this.width, this.height);
        } else {
            context.method_25290(this.identifiers.get(index), offsetX, offsetY, 0.0F, 0.0F, this.width, this.height, this.width, this.height);
        }
    }

    /**
     * The offset acts as a gap between repeated cells. For example, width 8 with offsetX 1 gives a
     * 9-pixel step in a row.
     */
    public int outerWidth() {
        return this.width + this.offsetX;
    }

    public int outerHeight() {
        return this.height + this.offsetY;
    }

    /**
     * Frame count, which FettersPart uses as the number of units per cell.
     */
    public int getSize() {
        return this.identifiers.size();
    }

    public static TextureResource getFromId(String id, LayerDraw layerDraw) {
        List<TextureResource> resources = layerDraw.getTextureResources();
        // With duplicate names, the first entry in the list wins.
        return resources.stream().filter((textureResource) -> textureResource.name().equals(id)).findFirst().orElse(MISSING_RESOURCE);
    }

    @Environment(EnvType.CLIENT)
    public static class Serializer implements JsonDeserializer<List<TextureResource>> {
        public List<TextureResource> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            List<TextureResource> resources = new ArrayList<>();
            JsonObject jsonObject = json.getAsJsonObject();
            JsonArray jsonArray = jsonObject.getAsJsonArray("resource");
            class_2960.class_2961 idSerializer = new class_2960.class_2961();
            for (JsonElement element : jsonArray) {
                JsonObject resource = element.getAsJsonObject();
                String name = resource.get("id").getAsString();
                JsonElement path = resource.get("path");
                List<class_2960> identifiers = new ArrayList<>();
                // A string path gives one frame and an array gives one frame per element; any
                // other shape leaves the list empty.
                if (path.isJsonPrimitive()) {
                    identifiers.add(idSerializer.method_12840(path, class_2960.class, context));
                } else if (path.isJsonArray()) {
                    JsonArray pathArray = path.getAsJsonArray();
                    for (JsonElement value : pathArray) {
                        identifiers.add(idSerializer.method_12840(value, class_2960.class, context));
                    }
                }
                // An empty id or a JSON null path still adds an entry, MISSING_RESOURCE, so the
                // list keeps one entry per input element.
                if (!name.isEmpty() && !path.isJsonNull()) {
                    int width = resource.get("width").getAsInt();
                    int height = resource.get("height").getAsInt();
                    int offsetX = resource.get("offsetX").getAsInt();
                    int offsetY = resource.get("offsetY").getAsInt();
                    // Entries are drawn as plain textures unless "sprite" is present and true.
                    boolean sprite = resource.has("sprite") && resource.get("sprite").getAsBoolean();
                    resources.add(new TextureResource(name, identifiers, width, height, offsetX, offsetY, sprite));
                } else {
                    resources.add(MISSING_RESOURCE);
                }
            }
            return resources;
        }
    }
}
