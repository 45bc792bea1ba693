/*
 * Common initializer that only logs a greeting at startup; its MOD_ID also names the logger the
 * client initializer uses.
 */
package de.sysanor;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModEntrypoint implements ModInitializer {
    public static final String MOD_ID = "antiplayercrasher";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!");
    }
}
