/*
 * Holds client-side objective scores in a singleton map, together with a changelog that records,
 * for each objective, the score before a run of changes and the time of the latest change.
 * setScore updates both maps and then asks HudUtil to refresh text scores. removeChangelog ends a
 * run, so the next change records a fresh starting score.
 */
package steak.mapperplugin.Hud;

import java.util.HashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3545;

import steak.mapperplugin.Utils.HudUtil;

@Environment(EnvType.CLIENT)
public class ScoreboardManager {
    private static final ScoreboardManager INSTANCE = new ScoreboardManager();

    public static ScoreboardManager getInstance() {
        return INSTANCE;
    }
    private final HashMap<String, Integer> scoreboard = new HashMap<>();
    private final HashMap<String, class_3545<Integer, Long>> scoreChangelog = new HashMap<>();

    public int getScore(String objectiveName) {
        // Unknown objectives read as 0.
        return this.scoreboard.getOrDefault(objectiveName, 0);
    }

    public class_3545<Integer, Long> getScoreChangelog(String objectiveName) {
        return this.scoreChangelog.get(objectiveName);
    }

    public void removeChangelog(String objectiveName) {
        this.scoreChangelog.remove(objectiveName);
    }

    public void setScore(String objectiveName, int score) {
        class_3545<Integer, Long> pair = this.getScoreChangelog(objectiveName);
        // While a changelog entry exists, its old score is kept and only the time is refreshed.
        // For example, 5 → 8 → 12 still records 5 until removeChangelog is called.
        Integer oldScore = pair == null? this.getScore(objectiveName) : pair.method_15442();
        this.scoreChangelog.put(objectiveName, new class_3545<>(oldScore, System.currentTimeMillis()));
        this.scoreboard.put(objectiveName, score);
        HudUtil.updateTextScore();
    }

    /**
     * Both maps are cleared together so no changelog entry outlives its score.
     */
    public void reset() {
        this.scoreboard.clear();
        this.scoreChangelog.clear();
    }
}
