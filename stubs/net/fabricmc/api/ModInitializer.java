// Stand-in for Fabric Loader's ModInitializer (net.fabricmc.api): the common entrypoint of a mod.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
