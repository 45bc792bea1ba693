// Stand-in for the game's received explosion packet.
package net.minecraft;

public record class_2664(double x, double y, double z, float power) {
}
