// Stand-in for the game server; the game is not served here.
package net.minecraft.server;

/** The game server. */
public class MinecraftServer {
    /** Loads the world. */
    public void method_3735() {
    }
}
