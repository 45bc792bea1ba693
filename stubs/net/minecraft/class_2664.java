// Stand-in for the game's received explosion packet; the game is not served here.
package net.minecraft;

/** Explosion packet. */
public record class_2664(double x, double y, double z, float power) {
}
