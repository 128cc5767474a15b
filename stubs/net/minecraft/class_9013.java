// Stand-in for Minecraft's ReadableScoreboardScore (scoreboard.ReadableScoreboardScore), 1.21.1 intermediary name class_9013.
package net.minecraft;

public interface class_9013 {
    /** getScore */
    int method_55397();
}
