/*
 * Starts the server side with no input; the main entrypoint's greeting and the world load must
 * appear, and the client entrypoint's message must not.
 */
package de.sysanor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ServerStartTest {
    @Test
    void runsMainEntrypointOnlyAndLoadsTheWorld() throws Exception {
        String log = ClientStartTest.start("server", "");
        assertTrue(log.contains("Hello Fabric world!") && log.contains("Loading world"), log);
        assertFalse(log.contains("AntiPlayerCrasher enabled"), log);
    }
}
