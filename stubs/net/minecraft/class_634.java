// Stand-in for the game client's network handler.
package net.minecraft;

public class class_634 {
    /**
     * Only prints; the game's handler acts on the packet.
     */
    public void method_11157(class_2708 packet) {
        System.out.println("Applied " + packet);
    }

    public void method_11124(class_2664 packet) {
        System.out.println("Applied " + packet);
    }

    public void method_11077(class_2675 packet) {
        System.out.println("Applied " + packet);
    }
}
