// Stand-in for Minecraft's CommandSource (command.CommandSource), 1.21.1 intermediary name class_2172.
// A command source plus the shared suggestion helpers.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;
import java.util.stream.Stream;

public interface class_2172 {
    /** hasPermissionLevel */
    boolean method_9259(int level);

    /** getPositionSuggestions: by default "~ ~ ~". */
    default Collection<class_2173> method_17772() {
        return Collections.singleton(new class_2173("~", "~", "~"));
    }

    /** suggestMatching: the candidates that start with what has been typed (ignoring case). */
    static CompletableFuture<Suggestions> method_9264(Stream<String> candidates, SuggestionsBuilder builder) {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        candidates.filter(c -> c.toLowerCase(Locale.ROOT).startsWith(remaining)).forEach(builder::suggest);
        return builder.buildFuture();
    }

    /** suggestMatching */
    static CompletableFuture<Suggestions> method_9253(String[] candidates, SuggestionsBuilder builder) {
        return method_9264(Arrays.stream(candidates), builder);
    }

    /** suggestIdentifiers: ids whose full form or path starts with what has been typed. */
    static CompletableFuture<Suggestions> method_9270(Iterable<class_2960> candidates, SuggestionsBuilder builder) {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (class_2960 id : candidates) {
            String full = id.toString();
            String path = full.substring(full.indexOf(':') + 1);
            if (full.startsWith(remaining) || path.startsWith(remaining)) builder.suggest(full);
        }
        return builder.buildFuture();
    }

    /** suggestPositions: completes the typed coordinates from each candidate position, keeping those the validator accepts. */
    static CompletableFuture<Suggestions> method_9260(String remaining, Collection<class_2173> candidates, SuggestionsBuilder builder, Predicate<String> validator) {
        String[] typed = remaining.isEmpty() ? new String[0] : remaining.split(" ");
        String base = String.join(" ", typed);
        for (class_2173 c : candidates) {
            String[] parts = {c.x, c.y, c.z};
            StringBuilder sb = new StringBuilder(base);
            for (int i = typed.length; i < 3; i++) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(parts[i]);
                String suggestion = sb.toString();
                if (suggestion.startsWith(remaining) && validator.test(suggestion)) builder.suggest(suggestion);
            }
        }
        return builder.buildFuture();
    }

    /** CommandSource.RelativePosition: the three coordinate strings a position suggestion offers. */
    class class_2173 {
        /** ZERO_LOCAL */
        public static final class_2173 field_9834 = new class_2173("^", "^", "^");

        final String x;
        final String y;
        final String z;

        public class_2173(String x, String y, String z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
