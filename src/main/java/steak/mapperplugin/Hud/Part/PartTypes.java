/*
 * Kinds of HUD part, returned by each part's getType.
 */
package steak.mapperplugin.Hud.Part;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum PartTypes {
    TEXT,
    FETTERS,
    ITEM,
    PROGRESS,
    PLAYER_HEAD
}
