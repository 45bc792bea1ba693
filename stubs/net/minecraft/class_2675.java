// Stand-in for the game's received particles packet; the game is not served here.
package net.minecraft;

/** Particles packet. */
public record class_2675(double x, double y, double z, int count) {
}
