// Stand-in for Brigadier's Suggestion: a text meant to replace input[start, end).
package com.mojang.brigadier.suggestion;

public class Suggestion {
    private final int start;
    private final int end;
    private final String text;

    public Suggestion(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }

    public int getStart() { return start; }
    public int getEnd() { return end; }
    public String getText() { return text; }

    /** The input with this suggestion put in place of its range. */
    public String apply(String input) { return input.substring(0, start) + text + input.substring(end); }

    /** The same replacement written over the wider range [start, end) of the same input. */
    Suggestion expand(String input, int start, int end) {
        if (start == this.start && end == this.end) return this;
        return new Suggestion(start, end, input.substring(start, this.start) + text + input.substring(this.end, end));
    }

    @Override public String toString() { return "Suggestion{" + start + ".." + end + " '" + text + "'}"; }
}
