/*
 * Brigadier argument that checks a three-part position written in local (^), relative (~) or
 * absolute form and returns it as normalized text rather than a parsed vector. parse chooses the
 * form from the first character. The two prefixed forms share the same step-by-step reader, with
 * isSpaceChar guarding each prefix. Any input that is not exactly three components throws an
 * unknown-argument error. Suggestions are delegated to the class_2172 helpers, with parse passed
 * in through class_2170.method_9238.
 */
package steak.mapperplugin.ArgumentType;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;

public class StringPosVec3ArgumentType implements ArgumentType<String> {

    public static StringPosVec3ArgumentType cameraVec3() {
        return new StringPosVec3ArgumentType();
    }
    /**
     * Callers receive normalized text such as ^0 ^0 ^1.0 and must split and interpret it
     * themselves.
     */
    public static String getCameraVec3(CommandContext<class_2168> context, String value){
        return context.getArgument(value,String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        StringBuilder result = new StringBuilder();
        // Only the first character selects the form, so mixed input such as ~ ^ ~ goes to the
        // relative reader and fails there.
        if (reader.canRead() && reader.peek() == '^'){
            result = localArgumentType(reader);
            return result.toString().trim();
        }
        if (reader.canRead() && reader.peek() == '~'){
            result = relativeArgumentType(reader);
            return result.toString().trim();
        }
        if (reader.canRead()) {
            // In absolute form, three doubles are separated by exactly one space each; appending a
            // double prints it in Java form, so 1 2.5 -3 comes back as 1.0 2.5 -3.0.
            result.append(reader.readDouble());
            if (reader.canRead() && reader.peek() == ' ') {
                reader.skip();
                result.append(' ');
                if (reader.canRead()) {
                    result.append(reader.readDouble());
                    if (reader.canRead() && reader.peek() == ' ') {
                        reader.skip();
                        result.append(' ');
                        if (reader.canRead()) {
                            result.append(reader.readDouble());
                            return result.toString().trim();
                        }
                    }
                }
            }
        }
        // Reached when a component or separator is missing, for example with empty input, 1 2, or
        // 1 2 followed by a trailing space.
        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().create();
    }

    private static StringBuilder localArgumentType(StringReader reader) throws CommandSyntaxException {
        StringBuilder result = new StringBuilder();

        // Check for the first '^' character and read the first component
        if (reader.canRead() && reader.peek() == '^') {
            reader.skip();
            result.append('^');
            // A bare prefix counts as zero: when a space or the end of input follows the '^', the
            // int 0 is appended instead of reading a number, so ^ ^ ^ becomes ^0 ^0 ^0 while ^1 ^2
            // ^3 becomes ^1.0 ^2.0 ^3.0.
            result.append(reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0);

            // Check for the second space-separated '^' component
            if (reader.canRead() && reader.peek() == ' ') {
                reader.skip();
                // readString reads an unquoted word here, which stops at once at '^' and adds
                // nothing; any other word in that slot is consumed, and the prefix check that
                // follows then fails.
                result.append(' ').append(reader.readString());
                // isSpaceChar requires the '^' to come straight after a space, so a prefix glued
                // onto a word, as in x^2, is rejected.
                if (reader.canRead() && reader.peek() == '^' && isSpaceChar(reader)) {
                    reader.skip();
                    result.append('^');
                    result.append(reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0);

                    // Check for the third space-separated '^' component
                    if (reader.canRead() && reader.peek() == ' ') {
                        reader.skip();
                        result.append(' ').append(reader.readString());
                        if (reader.canRead() && reader.peek() == '^' && isSpaceChar(reader)) {
                            reader.skip();
                            result.append('^');
                            result.append(reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0);

                            // Return the result if all three '^' components are read correctly
                            return new StringBuilder(result.toString().trim());
                        }
                    }
                }
            }
        }
        // If any step fails, throw an exception
        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().create();
    }

    /**
     * Same three-step reader as localArgumentType but for '~'; for example ~ ~1 ~ yields ~0 ~1.0
     * ~0.
     */
    private static StringBuilder relativeArgumentType(StringReader reader) throws CommandSyntaxException {
        StringBuilder result = new StringBuilder();

        // Check for the first '~' character and read the first component
        if (reader.canRead() && reader.peek() == '~') {
            reader.skip();
            result.append('~');
            result.append(reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0);

            // Check for the second space-separated '~' component
            if (reader.canRead() && reader.peek() == ' ') {
                reader.skip();
                result.append(' ').append(reader.readString());
                if (reader.canRead() && reader.peek() == '~' && isSpaceChar(reader)) {
                    reader.skip();
                    result.append('~');
                    result.append(reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0);

                    // Check for the third space-separated '~' component
                    if (reader.canRead() && reader.peek() == ' ') {
                        reader.skip();
                        result.append(' ').append(reader.readString());
                        if (reader.canRead() && reader.peek() == '~' && isSpaceChar(reader)) {
                            reader.skip();
                            result.append('~');
                            result.append(reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0);

                            // Return the result if all three '~' components are read correctly
                            return new StringBuilder(result.toString().trim());
                        }
                    }
                }
            }
        }
        // If any step fails, throw an exception
        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().create();
    }

    private static boolean isSpaceChar(StringReader reader) {
        // True at the start of input or when the character just before the cursor is a space,
        // while the cursor still sits on the prefix character being checked.
        return reader.getCursor() == 0 || reader.getString().charAt(reader.getCursor() - 1) == ' ';
    }




    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (!(context.getSource() instanceof class_2172)) {
            return Suggestions.empty();
        } else {
            // Typed text that starts with '^' narrows the coordinate collection to field_9834
            // alone; otherwise the collection comes from the source's method_17772.
            String string = builder.getRemaining();
            Collection<class_2172.class_2173> collection;
            if (!string.isEmpty() && string.charAt(0) == '^') {
                collection = Collections.singleton(class_2172.class_2173.field_9834);
            } else {
                collection = ((class_2172)context.getSource()).method_17772();
            }

            return class_2172.method_9260(string, collection, builder, class_2170.method_9238(this::parse));
        }
    }
}
