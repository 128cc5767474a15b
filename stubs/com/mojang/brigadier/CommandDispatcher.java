// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses and runs command lines against it
// and lists completion suggestions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.BuiltInExceptions;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private static final BuiltInExceptions ERRORS = CommandSyntaxException.BUILT_IN_EXCEPTIONS;
    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true, null);

    public CommandNode<S> getRoot() { return root; }

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses the whole line, then runs the command of the node it ends on. */
    public int execute(String input, S source) throws CommandSyntaxException {
        // Brigadier's execute calls its public parse and runs ParseResults, following redirects.
        // This stub keeps parsing private and runs only the final node's command.
        StringReader reader = new StringReader(input);
        Parse<S> parse = parseNodes(root, reader, source, new LinkedHashMap<>());
        if (parse.cursor < input.length()) {
            if (parse.error != null) throw parse.error;
            reader.setCursor(parse.cursor);
            throw (parse.cursor == 0 ? ERRORS.dispatcherUnknownCommand() : ERRORS.dispatcherUnknownArgument()).createWithContext(reader);
        }
        if (parse.node.getCommand() == null) {
            reader.setCursor(input.length());
            throw ERRORS.dispatcherUnknownCommand().createWithContext(reader);
        }
        return parse.node.getCommand().run(new CommandContext<>(source, input, parse.arguments));
    }

    /** How far a parse got: the node reached, its arguments, the cursor, or the error that stopped it. */
    private record Parse<S>(CommandNode<S> node, Map<String, Object> arguments, int cursor, CommandSyntaxException error) {
        int rank(int length) {
            if (error != null || cursor < length) return 0;
            return node.getCommand() != null ? 2 : 1;
        }

        int progress() { return error != null ? Math.max(cursor, error.getCursor()) : cursor; }

        /**
         * Unlike Brigadier, which sorts candidates by whether input remains and then by whether
         * errors occurred, this stub prefers a full parse ending on a command and compares
         * failures by how far they got.
         */
        boolean betterThan(Parse<S> other, int length) {
            if (rank(length) != other.rank(length)) return rank(length) > other.rank(length);
            if (rank(length) > 0) return false;
            if (progress() != other.progress()) return progress() > other.progress();
            return error != null && other.error == null;
        }
    }

    private Parse<S> parseNodes(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) {
        int start = reader.getCursor();
        int length = reader.getString().length();
        Parse<S> best = new Parse<>(node, arguments, start, null);
        // A literal that matches the next word is the only way on; otherwise every argument child is tried.
        CommandNode<S> literal = node.getChildren().stream().filter(child -> child.matchesLiteral(reader)).findFirst().orElse(null);
        List<CommandNode<S>> candidates = literal != null ? List.of(literal)
                : node.getChildren().stream().filter(child -> !child.isLiteral()).toList();
        for (CommandNode<S> child : candidates) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            Parse<S> attempt;
            try {
                child.parse(reader, childArguments);
                if (reader.canRead() && reader.peek() != ' ') throw ERRORS.dispatcherExpectedArgumentSeparator().createWithContext(reader);
                if (reader.canRead(2)) {
                    reader.skip();
                    attempt = parseNodes(child, reader, source, childArguments);
                } else {
                    attempt = new Parse<>(child, childArguments, reader.getCursor(), null);
                }
            } catch (CommandSyntaxException e) {
                attempt = new Parse<>(node, arguments, start, e);
            }
            if (attempt.betterThan(best, length)) best = attempt;
            if (best.rank(length) == 2) break;
        }
        return best;
    }

    /** Suggestions for the word being typed at cursor, from every node the text before it can reach. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, int cursor, S source) {
        // Takes raw text and a cursor, where Brigadier takes ParseResults from parse, and walks
        // the tree again from the root.
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        collectSuggestions(root, new StringReader(input.substring(0, cursor)), source, new LinkedHashMap<>(), futures);
        return CompletableFuture.allOf(futures.toArray(new CompletableFuture[0]))
                .thenApply(done -> Suggestions.merge(input, futures.stream().map(CompletableFuture::join).toList()));
    }

    private void collectSuggestions(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments,
                                    List<CompletableFuture<Suggestions>> futures) {
        int start = reader.getCursor();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            boolean complete;
            try {
                child.parse(reader, childArguments);
                complete = reader.canRead() && reader.peek() == ' ';
            } catch (CommandSyntaxException e) {
                complete = false;
            }
            if (complete) {
                // The child's part is followed by a space: the word being typed belongs to its children.
                reader.skip();
                collectSuggestions(child, reader, source, childArguments, futures);
            } else {
                try {
                    CommandContext<S> context = new CommandContext<>(source, reader.getString(), arguments);
                    futures.add(child.listSuggestions(context, new SuggestionsBuilder(reader.getString(), start)));
                } catch (CommandSyntaxException ignored) {
                    // A provider that cannot suggest here adds nothing.
                }
            }
        }
    }
}
