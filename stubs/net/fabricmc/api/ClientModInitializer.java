package net.fabricmc.api;

/** Stand-in for Fabric Loader's client entry point type; the stand-in loader calls it once at start. */
public interface ClientModInitializer {
    void onInitializeClient();
}
