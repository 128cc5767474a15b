// Stand-in for Minecraft's ParticleEffectArgumentType (command.argument.ParticleEffectArgumentType), 1.21.1 intermediary name class_2223.
// A particle type id, then an optional {...} compound of parameters (SNBT-like: key:value, lists [...], quoted or
// plain strings, numbers with an optional b/s/l/f/d suffix, true/false), decoded through the type's codec as plain
// Java values. Types without parameters are their own effect.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JavaOps;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2223 implements ArgumentType<class_2394> {
    private final class_7157 registries;

    private class_2223(class_7157 registries) {
        this.registries = registries;
    }

    /** particleEffect */
    public static class_2223 method_9417(class_7157 registryAccess) {
        return new class_2223(registryAccess);
    }

    /** getParticle */
    public static class_2394 method_9421(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2394.class);
    }

    @Override
    public class_2394 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        class_2960 id = class_2232.readIdentifier(reader);
        class_2396<?> type = class_7923.field_41180.method_17966(id).orElse(null);
        if (type == null) {
            reader.setCursor(start);
            throw new SimpleCommandExceptionType(class_2561.method_43469("particle.notFound", id.toString())).createWithContext(reader);
        }
        int paramsStart = reader.getCursor();
        Map<String, Object> params = reader.canRead() && reader.peek() == '{' ? readCompound(reader) : Map.of();
        DataResult<? extends class_2394> effect = type.method_29138().decode(JavaOps.INSTANCE, params);
        if (effect.isError()) {
            reader.setCursor(paramsStart);
            throw error(reader, "Invalid particle options for " + id + ": " + effect.message().orElse(""));
        }
        return effect.getOrThrow();
    }

    private static Map<String, Object> readCompound(StringReader reader) throws CommandSyntaxException {
        reader.skip();
        Map<String, Object> map = new LinkedHashMap<>();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != '}') {
            String key = reader.readString();
            if (key.isEmpty()) throw error(reader, "Expected key");
            reader.skipWhitespace();
            expect(reader, ':');
            map.put(key, readValue(reader));
            if (!separated(reader, '}')) break;
        }
        expect(reader, '}');
        return map;
    }

    private static List<Object> readList(StringReader reader) throws CommandSyntaxException {
        reader.skip();
        List<Object> list = new ArrayList<>();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != ']') {
            list.add(readValue(reader));
            if (!separated(reader, ']')) break;
        }
        expect(reader, ']');
        return list;
    }

    /** After an entry: true if a ',' followed (and was skipped), false if the closing character is next. */
    private static boolean separated(StringReader reader, char close) throws CommandSyntaxException {
        reader.skipWhitespace();
        if (reader.canRead() && reader.peek() == ',') {
            reader.skip();
            reader.skipWhitespace();
            return true;
        }
        if (reader.canRead() && reader.peek() == close) return false;
        throw error(reader, "Expected ',' or '" + close + "'");
    }

    private static Object readValue(StringReader reader) throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) throw error(reader, "Expected value");
        char next = reader.peek();
        if (next == '{') return readCompound(reader);
        if (next == '[') return readList(reader);
        if (next == '"' || next == '\'') return reader.readString();
        String text = reader.readUnquotedString();
        if (text.isEmpty()) throw error(reader, "Expected value");
        if (text.equals("true") || text.equals("false")) return (byte) (text.equals("true") ? 1 : 0);
        return number(text);
    }

    /** A number if the text is one (an integer is an Integer, a decimal a Double, unless a suffix says otherwise), else the text. */
    private static Object number(String text) {
        char suffix = Character.toLowerCase(text.charAt(text.length() - 1));
        String digits = "bslfd".indexOf(suffix) >= 0 ? text.substring(0, text.length() - 1) : text;
        try {
            return switch (suffix) {
                case 'b' -> Byte.parseByte(digits);
                case 's' -> Short.parseShort(digits);
                case 'l' -> Long.parseLong(digits);
                case 'f' -> Float.parseFloat(digits);
                case 'd' -> Double.parseDouble(digits);
                default -> digits.matches("[-+]?\\d+") ? (Object) Integer.parseInt(digits)
                        : digits.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?") ? (Object) Double.parseDouble(digits) : text;
            };
        } catch (NumberFormatException e) {
            return text;
        }
    }

    private static void expect(StringReader reader, char c) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != c) throw error(reader, "Expected '" + c + "'");
        reader.skip();
    }

    private static CommandSyntaxException error(StringReader reader, String message) {
        return new SimpleCommandExceptionType(class_2561.method_43470(message)).createWithContext(reader);
    }
}
