// Stand-in for the game's received player-position packet; the game is not served here.
package net.minecraft;

/** Player position packet. */
public record class_2708(double x, double y, double z, float yaw, float pitch) {
}
