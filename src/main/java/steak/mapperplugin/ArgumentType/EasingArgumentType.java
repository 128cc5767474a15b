/*
 * Brigadier argument that accepts the name of an EasingFunctions.EaseType constant in any letter
 * case and yields it as an upper-case string. Suggestions list, in lower case, every constant that
 * starts with what has been typed. getEasing reads the stored string back from a command context.
 */
package steak.mapperplugin.ArgumentType;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2168;

import steak.mapperplugin.MathHelper.EasingFunctions;

public class EasingArgumentType implements ArgumentType<String> {
    public static EasingArgumentType easing() {
        return new EasingArgumentType();
    }
    public static String getEasing(CommandContext<class_2168> context, String name){
        return context.getArgument(name, String.class);
    }


    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        // readString takes a quoted or unquoted word, and upper-casing with Locale.ROOT lets any
        // casing match the constant names; this upper-cased form is what getEasing later returns.
        String input = reader.readString().toUpperCase(Locale.ROOT);
        try {
            // valueOf serves only as a membership check: an unknown name such as abc becomes ABC,
            // throws, and is reported as an unknown argument.
            EasingFunctions.EaseType.valueOf(input);
            return input;
        } catch (IllegalArgumentException e) {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().create();
        }
    }
    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        List<String> easingOptions = Arrays.stream(EasingFunctions.EaseType.values())
                .map(Enum::name)
                .map(String::toLowerCase)
                .toList();

        // Lower-casing the typed text makes the prefix match case-insensitive against the
        // lower-case option list.
        String remaining = builder.getRemaining().toLowerCase();

        easingOptions.stream()
                .filter(option -> option.startsWith(remaining))
                .forEach(builder::suggest);

        return builder.buildFuture();
    }
}
