// Stand-in for ModMenu's config screen factory (com.terraformersmc.modmenu.api.ConfigScreenFactory).
package com.terraformersmc.modmenu.api;

import net.minecraft.class_437;

@FunctionalInterface
public interface ConfigScreenFactory<S extends class_437> {
    S create(class_437 parent);
}
