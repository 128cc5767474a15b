// Stand-in for Minecraft's Scoreboard (scoreboard.Scoreboard), 1.21.1 intermediary name class_269.
// Scores are kept per score-holder name, then per objective.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, Map<class_266, class_267>> scores = new LinkedHashMap<>();

    /** getScoreHolderObjectives: every objective the holder has a score in, with that score. */
    public Object2IntMap<class_266> method_1166(class_9015 scoreHolder) {
        Object2IntMap<class_266> result = new Object2IntLinkedOpenHashMap<>();
        Map<class_266, class_267> held = scores.get(scoreHolder.method_5820());
        if (held != null) held.forEach((objective, score) -> result.put(objective, score.method_55397()));
        return result;
    }

    /** updateScore (the hook the mod's ScoreboardMixin follows): records the holder's score in the objective. */
    public void updateScore(class_9015 scoreHolder, class_266 objective, class_267 score) {
        scores.computeIfAbsent(scoreHolder.method_5820(), k -> new LinkedHashMap<>()).put(objective, score);
    }

    /** removeScores (also followed by ScoreboardMixin): drops every score of the holder. */
    public void removeScores(class_9015 scoreHolder) {
        scores.remove(scoreHolder.method_5820());
    }
}
