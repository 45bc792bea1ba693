// Stand-in for the game server.
package net.minecraft.server;

public class MinecraftServer {
    /** Loads the world. */
    public void method_3735() {
        System.out.println("Loading world");
    }
}
