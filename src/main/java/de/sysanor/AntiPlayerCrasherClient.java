package de.sysanor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class AntiPlayerCrasherClient implements ClientModInitializer {
    /**
     * Shares the mod ID with ModEntrypoint, so both classes log under the same logger name.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(ModEntrypoint.MOD_ID);

    @Override
    public void onInitializeClient() {
        // This entrypoint is suitable for setting up client-specific logic, such as rendering.
        LOGGER.info("AntiPlayerCrasher enabled");
    }
}
