// Stand-in for the game client.
package net.minecraft;

import java.util.Scanner;

public class class_310 {
    /** Run loop: hands each packet line read from standard input to one network handler. */
    public void method_1514() {
        class_634 handler = new class_634();
        Scanner in = new Scanner(System.in);
        // Unlike the game client, whose loop runs until the game is closed, this stub returns once
        // standard input is exhausted.
        while (in.hasNextLine()) {
            String line = in.nextLine();
            String[] p = line.trim().split("\\s+");
            try {
                double x = Double.parseDouble(p[1]), y = Double.parseDouble(p[2]), z = Double.parseDouble(p[3]);
                if (p[0].equals("position") && p.length == 6) {
                    handler.method_11157(new class_2708(x, y, z, Float.parseFloat(p[4]), Float.parseFloat(p[5])));
                } else if (p[0].equals("explosion") && p.length == 5) {
                    handler.method_11124(new class_2664(x, y, z, Float.parseFloat(p[4])));
                } else if (p[0].equals("particles") && p.length == 5) {
                    handler.method_11077(new class_2675(x, y, z, Integer.parseInt(p[4])));
                } else {
                    throw new IllegalArgumentException();
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("Unknown or malformed packet: " + line);
            }
        }
    }
}
