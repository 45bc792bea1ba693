// Stand-in for the game client; the game is not served here.
package net.minecraft;

/** The game client. */
public class class_310 {
    /** The client's run loop. */
    public void method_1514() {
    }
}
