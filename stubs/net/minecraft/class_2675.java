// Stand-in for the game's received particles packet.
package net.minecraft;

public record class_2675(double x, double y, double z, int count) {
}
