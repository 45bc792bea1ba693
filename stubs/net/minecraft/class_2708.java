// Stand-in for the game's received player-position packet.
package net.minecraft;

public record class_2708(double x, double y, double z, float yaw, float pitch) {
}
