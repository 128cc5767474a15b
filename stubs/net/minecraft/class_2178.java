// Stand-in for Minecraft's TextArgumentType (command.argument.TextArgumentType), 1.21.1 intermediary name class_2178.
// One JSON text component: a quoted string, an object, an array or a bare word.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/**
 * Offers no example strings, since it keeps the empty list that Brigadier's ArgumentType gives by
 * default; Minecraft's TextArgumentType lists a few sample components.
 */
public class class_2178 implements ArgumentType<class_2561> {
    private final class_7157 registries;

    private class_2178(class_7157 registries) {
        this.registries = registries;
    }

    /** text */
    public static class_2178 method_9281(class_7157 registryAccess) {
        return new class_2178(registryAccess);
    }

    /** getTextArgument */
    public static class_2561 method_9280(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2561.class);
    }

    @Override
    public class_2561 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        try {
            String json = readJson(reader);
            JsonElement element = JsonParser.parseString(json);
            return class_2561.class_2562.method_10872(element, registries);
        } catch (JsonParseException | IllegalStateException e) {
            reader.setCursor(start);
            String message = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
            throw new SimpleCommandExceptionType(class_2561.method_43469("argument.component.invalid", message)).createWithContext(reader);
        }
    }

    /** Moves past one JSON value (brackets balanced, strings skipped) and returns its text. */
    private static String readJson(StringReader reader) {
        int start = reader.getCursor();
        int depth = 0;
        boolean inString = false, escaped = false;
        char quote = 0;
        while (reader.canRead()) {
            char c = reader.peek();
            if (inString) {
                if (escaped) escaped = false;
                else if (c == '\\') escaped = true;
                else if (c == quote) inString = false;
            } else if (c == '"' || c == '\'') {
                inString = true;
                quote = c;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            } else if (c == ' ' && depth == 0) {
                break;
            }
            reader.skip();
            if (depth == 0 && !inString && (c == '}' || c == ']' || c == '"' || c == '\'')) break;
        }
        return reader.getString().substring(start, reader.getCursor());
    }
}
