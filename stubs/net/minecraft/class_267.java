// Stand-in for Minecraft's ScoreboardScore (scoreboard.ScoreboardScore), 1.21.1 intermediary name class_267.
package net.minecraft;

public class class_267 implements class_9013 {
    private int score;

    public class_267() {
    }

    @Override
    public int method_55397() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
