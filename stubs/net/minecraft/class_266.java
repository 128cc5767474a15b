// Stand-in for Minecraft's ScoreboardObjective (scoreboard.ScoreboardObjective), 1.21.1 intermediary name class_266.
package net.minecraft;

public class class_266 {
    private final class_269 scoreboard;
    private final String name;

    /**
     * Only a name; Minecraft's objective also holds a criterion and display name.
     */
    public class_266(class_269 scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    /** getName */
    public String method_1113() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
