// Stand-in for Minecraft's Identifier (util.Identifier), 1.21.1 intermediary name class_2960.
// "namespace:path"; the namespace defaults to minecraft. Invalid characters are refused.
package net.minecraft;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import java.lang.reflect.Type;

public final class class_2960 implements Comparable<class_2960> {
    private static final String DEFAULT_NAMESPACE = "minecraft";

    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        // Bad characters throw IllegalArgumentException here, where Minecraft's Identifier throws
        // InvalidIdentifierException instead.
        for (char c : namespace.toCharArray())
            if (!(c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')))
                throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
        for (char c : path.toCharArray())
            if (!(c == '_' || c == '-' || c == '.' || c == '/' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')))
                throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    /** of(namespace, path) */
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** of("namespace:path"); without a colon the namespace is minecraft. */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        if (colon < 0) return new class_2960(DEFAULT_NAMESPACE, id);
        String namespace = id.substring(0, colon);
        return new class_2960(namespace.isEmpty() ? DEFAULT_NAMESPACE : namespace, id.substring(colon + 1));
    }

    /** ofVanilla */
    public static class_2960 method_60656(String path) {
        return new class_2960(DEFAULT_NAMESPACE, path);
    }

    /** getNamespace */
    public String method_12836() {
        return namespace;
    }

    /** getPath */
    public String method_12832() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public int compareTo(class_2960 other) {
        int c = path.compareTo(other.path);
        return c != 0 ? c : namespace.compareTo(other.namespace);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    /** Identifier.Serializer: reads an identifier from a JSON string. */
    public static class class_2961 implements JsonDeserializer<class_2960> {
        /** deserialize */
        public class_2960 method_12840(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            // Only JSON strings pass; Minecraft's serializer also accepts numbers and booleans,
            // reading them as strings.
            if (json == null || !json.isJsonPrimitive() || !json.getAsJsonPrimitive().isString())
                throw new JsonSyntaxException("Expected location to be a string, was " + json);
            return method_60654(json.getAsString());
        }

        @Override
        public class_2960 deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            return method_12840(json, type, context);
        }
    }
}
