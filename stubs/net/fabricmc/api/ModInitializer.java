// Stand-in for the Fabric loader's API, which no registry here serves.
package net.fabricmc.api;

/** A mod's main entrypoint, called on both sides. */
public interface ModInitializer {
    void onInitialize();
}
