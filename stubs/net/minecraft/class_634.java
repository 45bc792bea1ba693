// Stand-in for the game client's network handler; the game is not served here.
package net.minecraft;

/** Client network handler: applies received packets. */
public class class_634 {
    /** Applies a player position packet. */
    public void method_11157(class_2708 packet) {
    }

    /** Applies an explosion packet. */
    public void method_11124(class_2664 packet) {
    }

    /** Applies a particles packet. */
    public void method_11077(class_2675 packet) {
    }
}
