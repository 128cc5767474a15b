// Stand-in for Minecraft's Text (text.Text), 1.21.1 intermediary name class_2561.
// A literal string or a translation key with arguments; getString gives the literal or the key.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.brigadier.Message;

public interface class_2561 extends Message, class_5348 {
    /** of */
    static class_2561 method_30163(String string) {
        return method_43470(string);
    }

    /** literal */
    static class_5250 method_43470(String string) {
        return new class_5250(string, null, new Object[0]);
    }

    /** translatable */
    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    /** translatable with arguments */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    /** stringifiedTranslatable: arguments that are not texts, numbers or booleans become strings. */
    static class_5250 method_54159(String key, Object... args) {
        Object[] converted = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            converted[i] = a instanceof class_2561 || a instanceof Number || a instanceof Boolean || a == null ? a : String.valueOf(a);
        }
        return new class_5250(null, key, converted);
    }

    /** empty */
    static class_5250 method_43473() {
        return method_43470("");
    }

    /** Text.Serialization: texts from their JSON form. */
    class class_2562 {
        private class_2562() {
        }

        /** fromJsonTree: a string, an array (first part followed by the rest) or an object with "text" or "translate" (+"with") and "extra". */
        public static class_5250 method_10872(JsonElement json, class_7225.class_7874 registries) {
            if (json == null || json.isJsonNull()) throw new JsonParseException("Text must not be null");
            if (json.isJsonPrimitive()) return method_43470(json.getAsString());
            if (json.isJsonArray()) {
                JsonArray array = json.getAsJsonArray();
                if (array.isEmpty()) throw new JsonParseException("Unexpected empty array of components");
                class_5250 text = method_10872(array.get(0), registries);
                for (int i = 1; i < array.size(); i++) text.append(method_10872(array.get(i), registries));
                return text;
            }
            JsonObject object = json.getAsJsonObject();
            class_5250 text;
            if (object.has("text")) {
                text = method_43470(object.get("text").getAsString());
            } else if (object.has("translate")) {
                String key = object.get("translate").getAsString();
                Object[] args = new Object[0];
                if (object.has("with")) {
                    JsonArray with = object.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        JsonElement a = with.get(i);
                        args[i] = a.isJsonPrimitive() ? a.getAsString() : method_10872(a, registries);
                    }
                }
                text = method_43469(key, args);
            } else {
                throw new JsonParseException("Don't know how to turn " + json + " into a Component");
            }
            if (object.has("extra")) {
                for (JsonElement extra : object.getAsJsonArray("extra")) text.append(method_10872(extra, registries));
            }
            return text;
        }
    }
}
