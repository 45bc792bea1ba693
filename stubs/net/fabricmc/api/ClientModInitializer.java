// Stand-in for the Fabric loader's API, which no registry here serves.
package net.fabricmc.api;

/** A mod's client entrypoint, called on the client only. */
public interface ClientModInitializer {
    void onInitializeClient();
}
