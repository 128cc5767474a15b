// Stand-in for ModMenu's entrypoint interface (com.terraformersmc.modmenu.api.ModMenuApi).
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
