// Stand-in for Minecraft's NbtCompoundArgumentType (command.argument.NbtCompoundArgumentType), 1.21.1 intermediary name class_2179.
// Reads an SNBT compound: {key:value,...} with quoted or bare strings, numbers (b/s/L/f/d suffixes),
// true/false, nested compounds and lists of elements of one type.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class class_2179 implements ArgumentType<class_2487> {
    private static final SimpleCommandExceptionType EXPECTED_KEY = new SimpleCommandExceptionType(class_2561.method_43471("argument.nbt.expected.key"));
    private static final SimpleCommandExceptionType EXPECTED_VALUE = new SimpleCommandExceptionType(class_2561.method_43471("argument.nbt.expected.value"));
    private static final SimpleCommandExceptionType EXPECTED_COMPOUND = new SimpleCommandExceptionType(class_2561.method_43471("argument.nbt.expected.compound"));
    private static final SimpleCommandExceptionType MIXED_LIST = new SimpleCommandExceptionType(class_2561.method_43471("argument.nbt.list.mixed"));

    /** nbtCompound */
    public static class_2179 method_9284() {
        return new class_2179();
    }

    /** getNbtCompound */
    public static class_2487 method_9285(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2487.class);
    }

    @Override
    public class_2487 parse(StringReader reader) throws CommandSyntaxException {
        return readCompound(reader);
    }

    private static class_2487 readCompound(StringReader reader) throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead() || reader.peek() != '{') throw EXPECTED_COMPOUND.createWithContext(reader);
        reader.skip();
        class_2487 compound = new class_2487();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != '}') {
            int start = reader.getCursor();
            String key = reader.readString();
            if (key.isEmpty()) {
                reader.setCursor(start);
                throw EXPECTED_KEY.createWithContext(reader);
            }
            reader.skipWhitespace();
            expect(reader, ':');
            compound.method_10566(key, readValue(reader));
            if (!skipComma(reader)) break;
        }
        expect(reader, '}');
        return compound;
    }

    private static class_2520 readValue(StringReader reader) throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) throw EXPECTED_VALUE.createWithContext(reader);
        char c = reader.peek();
        if (c == '{') return readCompound(reader);
        // Typed arrays such as [I;1,2] are not read here, because the letter is taken as a value
        // and the semicolon then fails the ']' check; the public SNBT reader returns a byte, int
        // or long array for them.
        if (c == '[') return readList(reader);
        if (c == '"' || c == '\'') return new class_2487.Prim(reader.readQuotedString());
        int start = reader.getCursor();
        while (reader.canRead() && isBareChar(reader.peek())) reader.skip();
        String token = reader.getString().substring(start, reader.getCursor());
        if (token.isEmpty()) throw EXPECTED_VALUE.createWithContext(reader);
        return scalar(token);
    }

    private static class_2499 readList(StringReader reader) throws CommandSyntaxException {
        expect(reader, '[');
        class_2499 list = new class_2499();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != ']') {
            int start = reader.getCursor();
            class_2520 element = readValue(reader);
            if (!list.isEmpty() && class_2487.typeOf(element) != list.elementType()) {
                reader.setCursor(start);
                throw MIXED_LIST.createWithContext(reader);
            }
            list.add(element);
            if (!skipComma(reader)) break;
        }
        expect(reader, ']');
        return list;
    }

    /** A number, a boolean (as a byte) or a bare string. */
    private static class_2520 scalar(String token) {
        if (token.equalsIgnoreCase("true") || token.equalsIgnoreCase("false")) return new class_2487.Prim((byte) (token.equalsIgnoreCase("true") ? 1 : 0));
        char suffix = Character.toLowerCase(token.charAt(token.length() - 1));
        String body = token.substring(0, token.length() - 1);
        try {
            return new class_2487.Prim(switch (suffix) {
                case 'b' -> Byte.parseByte(body);
                case 's' -> Short.parseShort(body);
                case 'l' -> Long.parseLong(body);
                case 'f' -> Float.parseFloat(body);
                case 'd' -> Double.parseDouble(body);
                default -> {
                    // Here any run of digits counts as an int, so 007 gives 7; the public reader
                    // takes an int only without leading zeros, so it keeps 007 as a string.
                    if (token.matches("[-+]?\\d+")) yield Integer.parseInt(token);
                    else if (token.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?")) yield Double.parseDouble(token);
                    else yield token;
                }
            });
        } catch (NumberFormatException e) {
            return new class_2487.Prim(token);
        }
    }

    private static boolean isBareChar(char c) {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || c == '_' || c == '-' || c == '.' || c == '+';
    }

    private static boolean skipComma(StringReader reader) {
        reader.skipWhitespace();
        if (reader.canRead() && reader.peek() == ',') {
            reader.skip();
            reader.skipWhitespace();
            return true;
        }
        return false;
    }

    private static void expect(StringReader reader, char c) throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead() || reader.peek() != c) {
            throw new SimpleCommandExceptionType(class_2561.method_43469("parsing.expected", String.valueOf(c))).createWithContext(reader);
        }
        reader.skip();
    }
}
