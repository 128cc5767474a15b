// Stand-in for Brigadier's Suggestions: the suggestions for one place in the input, sorted, sharing one range.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private static final Suggestions EMPTY = new Suggestions(0, 0, List.of());
    private final int start;
    private final int end;
    private final List<Suggestion> suggestions;

    private Suggestions(int start, int end, List<Suggestion> suggestions) {
        this.start = start;
        this.end = end;
        this.suggestions = suggestions;
    }

    /**
     * Brigadier exposes this range as one StringRange through getRange; the stub gives its two
     * ends as separate ints.
     */
    public int getStart() { return start; }
    public int getEnd() { return end; }
    public List<Suggestion> getList() { return suggestions; }
    public boolean isEmpty() { return suggestions.isEmpty(); }

    public static CompletableFuture<Suggestions> empty() { return CompletableFuture.completedFuture(EMPTY); }

    public static Suggestions merge(String input, Collection<Suggestions> all) {
        List<Suggestion> list = new ArrayList<>();
        for (Suggestions s : all) list.addAll(s.suggestions);
        return create(input, list);
    }

    /** Widens every suggestion to the common range, drops duplicates, sorts by text ignoring case. */
    public static Suggestions create(String input, Collection<Suggestion> list) {
        if (list.isEmpty()) return EMPTY;
        int start = Integer.MAX_VALUE, end = Integer.MIN_VALUE;
        for (Suggestion s : list) {
            start = Math.min(start, s.getStart());
            end = Math.max(end, s.getEnd());
        }
        Map<String, Suggestion> unique = new LinkedHashMap<>();
        for (Suggestion s : list) {
            Suggestion wide = s.expand(input, start, end);
            unique.putIfAbsent(wide.getText(), wide);
        }
        List<Suggestion> sorted = new ArrayList<>(unique.values());
        sorted.sort(Comparator.comparing(Suggestion::getText, String.CASE_INSENSITIVE_ORDER));
        return new Suggestions(start, end, List.copyOf(sorted));
    }

    @Override public String toString() { return "Suggestions{" + start + ".." + end + " " + suggestions + "}"; }
}
