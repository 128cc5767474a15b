// Stand-in for Minecraft's ScoreHolder (scoreboard.ScoreHolder), 1.21.1 intermediary name class_9015.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public interface class_9015 {
    /** getNameForScoreboard */
    String method_5820();

    /** getDisplayName: the scoreboard name as a literal text. */
    default class_2561 method_5476() {
        return class_2561.method_43470(method_5820());
    }

    /** fromProfile: a holder named after the profile's name. */
    static class_9015 method_55420(GameProfile profile) {
        String name = profile.getName();
        return () -> name;
    }
}
