/*
 * Serves as the mod's common entry point and holds its shared name, id and logger constants, plus
 * a helper that builds identifiers in the mod's namespace.
 */
package steak.mapperplugin;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MapperPlugin implements ModInitializer {
    public static final String MOD_NAME = "MapperPlugin";
    public static final String MOD_ID = "mapperplugin";
    public static final String MOD_VERSION = "1.1.9";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    /**
     * Builds an identifier in the mod's namespace, for example "player.multi_jump" becomes
     * mapperplugin:player.multi_jump.
     */
    public static class_2960 IdentifierMod(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // The first getInstance() call loads GlobalRegistry, which runs its static registrations
        // before initialize() does the rest.
        GlobalRegistry registry = GlobalRegistry.getInstance();
        registry.initialize();
    }
}
