/*
 * Brigadier argument that reads every remaining position on the command line into a list of
 * class_2267 values, parsing each one with the parser returned by class_2277.method_9737. Because
 * parse loops until the input runs out, this argument consumes the rest of the command.
 * getVec3dList reads the stored value back and checks its element types. Suggestions follow the
 * same pattern as StringPosVec3ArgumentType.
 */
package steak.mapperplugin.ArgumentType;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2267;
import net.minecraft.class_2277;

public class Vec3dListArgumentType implements ArgumentType<List<class_2267>> {
    public static Vec3dListArgumentType vec3dList() {
        return new Vec3dListArgumentType();
    }

    public static List<class_2267> getVec3dList(CommandContext<class_2168> context, String name) {
        // The value is fetched as Object and copied element by element into a new ArrayList, so
        // the caller gets its own list, and a stored value of any other shape fails with
        // IllegalArgumentException.
        Object argument = context.getArgument(name, Object.class);

        if (argument instanceof List<?>) {
            List<class_2267> vec3dList = new ArrayList<>();
            for (Object item : (List<?>) argument) {
                if (item instanceof class_2267) {
                    vec3dList.add((class_2267) item);
                } else {
                    throw new IllegalArgumentException("List contains non-Vec3d elements");
                }
            }
            return vec3dList;
        }
        throw new IllegalArgumentException("Argument is not a List");
    }


    @Override
    public List<class_2267> parse(StringReader reader) throws CommandSyntaxException {
        List<class_2267> vec3dList = new ArrayList<>();
        // Empty input yields an empty list. Each pass parses one position and skips the whitespace
        // after it, so trailing spaces are accepted, and an exception from method_9738 aborts the
        // whole argument.
        while (reader.canRead()) {
            class_2267 posArgument = class_2277.method_9737().method_9738(reader);
            vec3dList.add(posArgument);
            reader.skipWhitespace();
        }
        return vec3dList;
    }


    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (!(context.getSource() instanceof class_2172)) {
            return Suggestions.empty();
        } else {
            String string = builder.getRemaining();
            Collection<class_2172.class_2173> collection;
            // As in StringPosVec3ArgumentType, text starting with '^' narrows the coordinate
            // collection to field_9834.
            if (!string.isEmpty() && string.charAt(0) == '^') {
                collection = Collections.singleton(class_2172.class_2173.field_9834);
            } else {
                collection = ((class_2172)context.getSource()).method_17772();
            }

            return class_2172.method_9260(string, collection, builder, class_2170.method_9238(this::parse));
        }
    }

    /**
     * Delegates to the ArgumentType default rather than returning EXAMPLES-style samples.
     */
    public Collection<String> getExamples() {
        return ArgumentType.super.getExamples();
    }


}
