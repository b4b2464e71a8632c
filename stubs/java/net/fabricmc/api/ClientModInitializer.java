// Stand-in for Fabric Loader's ClientModInitializer (the real one can't be had here): the type of a
// mod's "client" entrypoint, called once by the game stand-in before the first tick.
package net.fabricmc.api;

public interface ClientModInitializer {

    void onInitializeClient();
}
