/*
 * Brigadier argument for a size written as a number with an optional px or v unit, returned as
 * normalized text rather than a number. A bare integer becomes a v value clamped to 0..100. Other
 * numbers need a unit and are floored at zero, and v values are also capped at 100. Suggestions
 * offer unit endings after a number typed so far.
 */
package steak.mapperplugin.ArgumentType;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2172;
import net.minecraft.class_2561;

public class WebSizeArgumentType implements ArgumentType<String> {

    private static final Collection<String> EXAMPLES = Arrays.asList("20v", "100", "2px");

    public static WebSizeArgumentType webSize() {
        return new WebSizeArgumentType();
    }

    public static String getWebString(final CommandContext<?> context, final String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        // An unquoted word may hold digits, letters, '.', '-' and '+', so 2px and -5 arrive whole,
        // while a space ends the word.
        String input = reader.readString().trim();

        if (!reader.canRead()) {
            reader.skip();
        }

        try {
            // A bare integer is taken as a "v" value, kept to 0..100 as below
            int pixelValue = Integer.parseInt(input);
            // For example, 150 becomes 100v and -5 becomes 0v; this result has no decimal point,
            // unlike the results from the unit path below.
            return Math.min(Math.max(pixelValue, 0), 100) + "v";
        } catch (NumberFormatException ignored) {
            // Continue to check if the input is in "px" or "v" format
        }
        String unit;
        // The unit is decided by suffix alone; any other ending, such as 20em, raises the error
        // built from the argument.time.invalid_unit key.
        if (input.endsWith("px") || input.endsWith("v")){
            unit = input.endsWith("px") ? "px" : "v";
        } else {
            throw new SimpleCommandExceptionType(class_2561.method_43471("argument.time.invalid_unit")).createWithContext(reader);
        }
        String numberPart = input.substring(0, input.length() - unit.length()).trim();
        try {
            double value = Double.parseDouble(numberPart);
            value = Math.max(value, 0);
            if (unit.equals("v")){
                value = Math.min(value, 100);
            }
            // Concatenating a double gives Java form, so 2px returns 2.0px, 150v returns 100.0v
            // and -3px returns 0.0px.
            return value + unit;
        } catch (NumberFormatException ignored) {
            throw new SimpleCommandExceptionType(class_2561.method_43471("argument.time.invalid_unit")).createWithContext(reader);
        }
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        StringReader stringReader = new StringReader(builder.getRemaining());
        try {
            // Suggestions appear only once the typed text starts with a float; the unit options,
            // including an empty one, are offered from the position right after the number, so
            // typing 12 gets completions placed after 12.
            stringReader.readFloat();
        } catch (CommandSyntaxException ignored) {
            return builder.buildFuture();
        }
        String[] strSuggestions = new String[]{"", "px", "v"};
        return class_2172.method_9253(strSuggestions, builder.createOffset(builder.getStart() + stringReader.getCursor()));
    }

}
