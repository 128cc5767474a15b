/*
 * Contract for HUD parts: render at an offset and report size, type and sort; it also shares the
 * client and its text renderer as constants for implementations.
 */
package steak.mapperplugin.Hud.Part;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.joml.Vector2i;

@Environment(EnvType.CLIENT)
public interface PartContext {
    class_310 client = class_310.method_1551();
    class_327 textRenderer = client.field_1772;

    void render(class_332 context, int offsetX, int offsetY);

    Vector2i getSize();

    PartTypes getType();

    Sort getSort();
}
