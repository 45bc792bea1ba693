/*
 * Runs the launcher for one side with a string as standard input, and captures standard output and
 * error as the log. The client test sends six packet lines, three of them out of range, and counts
 * what was applied or blocked.
 */
package de.sysanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.loader.Launcher;

import org.junit.jupiter.api.Test;

class ClientStartTest {
    static String start(String side, String input) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream print = new PrintStream(buffer, true);
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        System.setOut(print);
        System.setErr(print);
        Launcher.main(new String[] {side});
        return buffer.toString();
    }

    @Test
    void dropsOutOfRangePacketsAndAppliesTheRest() throws Exception {
        String log = start("client", "position 1 2 3 90 0\nposition 0 0 3e8 0 0\nexplosion 1 2 3 4\n"
                + "explosion 0 0 0 NaN\nparticles 1 2 3 10\nparticles 0 0 0 200000000\n");
        assertTrue(log.contains("Hello Fabric world!") && log.contains("AntiPlayerCrasher enabled"), log);
        // Split gives one piece more than there are matches, so 4 means three packets were
        // applied.
        assertEquals(4, log.split("Applied ").length, log);
        // The out-of-range lines all have x 0, which the record prints as x=0.0, so none of them
        // was applied.
        assertFalse(log.contains("x=0.0"), log);
        assertEquals(2, log.split("Blocked suspicious packet: ").length, log);
    }
}
