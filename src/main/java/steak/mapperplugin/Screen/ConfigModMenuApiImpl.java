/*
 * Gives Mod Menu a factory that opens ConfigScreen over the calling screen, using the client's
 * game options and the translated title options.mapperplugin.title.
 */
package steak.mapperplugin.Screen;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ConfigModMenuApiImpl implements ModMenuApi {
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return screen -> new ConfigScreen(screen, class_310.method_1551().field_1690, class_2561.method_43471("options.mapperplugin.title"));
    }
}
