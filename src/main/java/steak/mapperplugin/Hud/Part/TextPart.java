/*
 * Shows a JSON text component whose content is recomputed from live data. At load the serializer
 * rewrites the JSON: "score" objects collapse to an "objective" key and bare primitives become
 * {"text": ...}. The result is kept as an untouched template. Each updateText call copies the
 * template, puts current scores in place of objectives and fills $(key) placeholders from an NBT
 * compound, then parses the copy into text. render and getSize both read that cached result.
 */
package steak.mapperplugin.Hud.Part;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_332;

import org.joml.Vector2i;

import steak.mapperplugin.Hud.LayerDraw;

@Environment(EnvType.CLIENT)
public record TextPart(TextPart.JsonTextRecorder recorder,
                       boolean shadow,
                       Sort sort,
                       LayerDraw layerDraw) implements PartContext {

    @Override
    public void render(class_332 context, int offsetX, int offsetY) {
        class_2561 text = recorder.getProcessedText();
        // The y offset is one pixel lower than requested. A colour of -1 has every ARGB bit set.
        context.method_51439(textRenderer, text, offsetX, offsetY + 1, -1, shadow);
    }

    @Override
    public Vector2i getSize() {
        class_2561 text = recorder.getProcessedText();

        int textWidth = textRenderer.method_27525(text);
        int textHeight = textRenderer.field_2000;

        return new Vector2i(textWidth, textHeight);
    }

    @Override
    public PartTypes getType() {
        return PartTypes.TEXT;
    }

    @Override
    public Sort getSort() {
        return sort;
    }

    public void updateText(class_2487 nbt) {
        recorder.updateText(nbt);
    }

    @Environment(EnvType.CLIENT)
    private static class JsonTextRecorder {
        /**
         * The rewritten template. It is only ever deep-copied, never changed, so each update
         * starts from the same placeholders.
         */
        private final JsonElement jsonText;
        private class_2487 nbt;
        private class_2561 processedText;

        private JsonTextRecorder(JsonElement jsonText, class_2487 nbt) {
            this.jsonText = jsonText;
            this.nbt = nbt;
        }

        private void updateText(class_2487 nbt) {
            // An empty compound keeps the previously known replacements
            this.nbt = nbt.method_33133() ? this.nbt : nbt;
            // replaceVariables changes the tree it is given in place. Without deepCopy the first
            // update would write scores and names into the template, and later updates would find
            // no placeholders left.
            JsonElement element = replaceVariables(jsonText.deepCopy(), this.nbt);
            // Parsing uses the client world's method_30349() result. While field_1687 is null the
            // text is replaced by empty text instead of being parsed.
            processedText = PartContext.client.field_1687 == null ? class_2561.method_43473() : class_2561.class_2562.method_10872(element, PartContext.client.field_1687.method_30349());
        }

        private JsonElement replaceVariables(JsonElement json, class_2487 nbt) {
            if (json.isJsonObject()) {
                JsonObject jsonObject = json.getAsJsonObject();
                // Entries are iterated from a copied list because the loop removes "objective" and
                // re-adds keys on the same object. Changing the live entry set during iteration
                // would break the iterator.
                for (Map.Entry<String, JsonElement> entry : new ArrayList<>(jsonObject.entrySet())) {
                    String key = entry.getKey();
                    JsonElement value = entry.getValue();

                    String existingText = jsonObject.has("text") ? jsonObject.get("text").getAsString() : "";

                    // The score is appended to whatever "text" holds at that moment, and the
                    // "objective" key is dropped so the parser never sees it. Example: with "text"
                    // already set to "HP: " and score 12, the object ends up as {"text":"HP: 12"}.
                    if (key.equals("objective")) {
                        int score = LayerDraw.getScore(value.getAsString());
                        jsonObject.remove("objective");
                        jsonObject.addProperty("text", existingText + score);
                    } else {
                        if (key.equals("text")) {
                            jsonObject.addProperty("text", existingText + replaceVariables(value, nbt));
                        }
                        jsonObject.add(key, replaceVariables(value, nbt));
                    }
                }
                return jsonObject;
            } else if (json.isJsonArray()) {
                JsonArray jsonArray = json.getAsJsonArray();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonElement modifiedElement = replaceVariables(jsonArray.get(i), nbt);
                    jsonArray.set(i, modifiedElement);
                }
                return jsonArray;
            } else if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
                // Replaces $(key) placeholders with the matching NBT string value
                String input = json.getAsString();
                // The non-greedy group stops at the first closing parenthesis, so "$(a) and $(b)"
                // yields two separate keys, a and b.
                String regex = "\\$\\((.*?)\\)";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(input);

                StringBuilder result = new StringBuilder();
                int lastEnd = 0;

                while (matcher.find()) {
                    result.append(input, lastEnd, matcher.start());

                    String variable = matcher.group(1);
                    String replacement = nbt.method_10545(variable) ? nbt.method_10558(variable) : null;

                    // A key that is absent yields null and leaves the placeholder as written. Inside a
                    // replacement, "@s" becomes field_1724.method_5820(), or nothing when
                    // field_1724 is null.
                    if (replacement != null) {
                        String playerName = PartContext.client.field_1724 == null ? "" : PartContext.client.field_1724.method_5820();
                        result.append(replacement.replaceAll("@s", playerName));
                    } else {
                        result.append(matcher.group(0));
                    }

                    lastEnd = matcher.end();
                }

                // Copies whatever follows the last placeholder, or the whole input when nothing
                // matched.
                result.append(input.substring(lastEnd));

                return new JsonPrimitive(result.toString());
            }

            return json;
        }

        public class_2561 getProcessedText() {
            return processedText;
        }

    }

    @Environment(EnvType.CLIENT)
    public record Serializer(LayerDraw layerDraw) implements JsonDeserializer<TextPart> {

        @Override
        public TextPart deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                JsonObject jsonObject = json.getAsJsonObject();
                JsonElement rewriteJson = rewriteJson(jsonObject.get("value"));
                class_2487 nbt = layerDraw.getReplacementNBT();
                JsonTextRecorder recorder = new JsonTextRecorder(rewriteJson, nbt);
                // Running the first update here fills processedText before any render or getSize
                // call reads it.
                recorder.updateText(nbt);

                boolean shadow = jsonObject.has("shadow") && jsonObject.get("shadow").getAsBoolean();
                Sort sort = Sort.getSortFromJson(jsonObject.get("sort"));
                return new TextPart(recorder, shadow, sort, layerDraw);
            } catch (Exception e) {
                throw new RuntimeException("Failed to deserialize JSON into TextPart: ", e);
            }
        }

        /**
         * Only the keys of a top-level object, or of objects reached through arrays, are
         * rewritten. Values nested inside an object are copied unchanged, so a "score" deeper down
         * is not converted. A JSON null produces an empty object.
         */
        private JsonElement rewriteJson(JsonElement element) {
            JsonObject newJson = new JsonObject();
            if (element.isJsonObject()) {
                JsonObject jsonObject = element.getAsJsonObject();

                for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                    String key = entry.getKey();
                    JsonElement value = entry.getValue();

                    // {"score":{"objective":"hp", ...}} becomes "objective":"hp". Any other fields
                    // of the score object are discarded.
                    if (key.equals("score")) {
                        newJson.add("objective", value.getAsJsonObject().get("objective"));
                    } else {
                        newJson.add(key, value);
                    }
                }
            } else if (element.isJsonArray()) {
                JsonArray jsonArray = element.getAsJsonArray();
                JsonArray newArray = new JsonArray();

                for (JsonElement jsonElement : jsonArray) {
                    newArray.add(rewriteJson(jsonElement));
                }

                return newArray;
            } else if (element.isJsonPrimitive()) {
                // Numbers and booleans are stored as their string form, so 5 becomes {"text":"5"}.
                newJson.addProperty("text", element.getAsString());
            }

            return newJson;
        }
    }
}
