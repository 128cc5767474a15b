/*
 * Layout mode of a HUD part, parsed case-insensitively from JSON. A missing element or an unknown
 * name both fall back to FOLLOW.
 */
package steak.mapperplugin.Hud.Part;

import com.google.gson.JsonElement;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum Sort {
    FOLLOW, WRAP;

    public static Sort getSortFromJson(JsonElement jsonElement) {
        String name = jsonElement == null ? null : jsonElement.getAsString();
        try {
            if (name != null) {
                String upper = name.toUpperCase(Locale.ROOT);
                return Sort.valueOf(upper);
            } else {
                return FOLLOW;
            }
        } catch (IllegalArgumentException e) {
            return FOLLOW;
        }
    }
}
