// Stand-in for the Fabric loader's API, which no registry here serves.
package net.fabricmc.api;

/** The side the game runs on. */
public enum EnvType {
    CLIENT,
    SERVER
}
