/*
 * Brigadier argument for a JSON resource path with an optional namespace, returned unchanged as a
 * string once it passes a pattern check. Suggestions steer the user toward a quoted value that
 * ends in .json.
 */
package steak.mapperplugin.ArgumentType;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2168;
import net.minecraft.class_2172;

public class ShaderArgumentType implements ArgumentType<String> {
    public static ShaderArgumentType shaderPath() {
        return new ShaderArgumentType();
    }
    public static String getShaders(CommandContext<class_2168> context, String name){
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        // Brigadier's unquoted form stops at ':' and '/', so a namespaced or nested path such as
        // ns:post/blur.json has to be typed in quotes to arrive whole.
        String input = reader.readString();
        // The pattern allows an optional lower-case namespace followed by a colon, then
        // slash-separated segments of letters, digits, '_' and '.', and requires a final .json;
        // for example ns:post/blur.json passes, while post/blur and ns:post/ fail.
        if (input == null || input.trim().isEmpty() || !input.matches("^(([a-z0-9_]+):)?[a-zA-Z0-9_.]+(/[a-zA-Z0-9_.]+)*\\.json$")) {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().create();
        }
        return input;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // The trimmed text decides the completion: an opened quote gets .json and a closing quote
        // as needed, text already ending in .json" gets nothing, and bare text is wrapped, so
        // post/blur becomes "post/blur.json".
        String input = builder.getRemaining().trim();

        if (input.startsWith("\"")) {
            if (input.endsWith(".json")) {
                String suggestion = input + "\"";
                return class_2172.method_9264(suggestion.lines(), builder.createOffset(builder.getStart()));
            } else if (input.endsWith(".json\"")) {
                return Suggestions.empty();
            } else if (input.endsWith("\"") && !input.substring(0, input.length() - 1).endsWith(".json")) {
                // A closing quote typed before the extension is moved after it, so "post/blur"
                // becomes "post/blur.json".
                String suggestion = input.substring(0, input.length() - 1) + ".json\"";
                return class_2172.method_9264(suggestion.lines(), builder.createOffset(builder.getStart()));
            } else {
                String suggestion = input + ".json\"";
                return class_2172.method_9264(suggestion.lines(), builder.createOffset(builder.getStart()));
            }
        } else {
            String suggestion = "\"" + input + ".json\"";
            return class_2172.method_9264(suggestion.lines(), builder.createOffset(builder.getStart()));
        }
    }

}
