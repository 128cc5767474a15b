/*
 * Serves as the client entry point: it initializes the client registry and then loads its config,
 * and it provides a class-presence check used to detect an optional dependency.
 */
package steak.mapperplugin;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class MapperPluginClient implements ClientModInitializer {
    public static boolean isGameLoaded = false;

    @Override
    public void onInitializeClient() {
        ClientRegistry registry = ClientRegistry.getInstance();
        registry.initialize();
        registry.loadConfig();
    }

    /**
     * Class.forName both loads and initializes the named class. A missing class returns false and
     * logs a warning about the missing dependency.
     */
    public static boolean isClassExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            MapperPlugin.LOGGER.warn("Cannot find dependency MCEF.");
            return false;
        }
    }
}
