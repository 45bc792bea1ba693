/*
 * Hooks three packet handlers on class_634 at their heads and hands each incoming packet to
 * PacketGuard.check together with a readable packet name. Each hook runs before the handler's own
 * body, so cancelling it stops that packet from being applied at all.
 */
package de.sysanor.mixin.client;

import de.sysanor.guard.PacketGuard;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2664;
import net.minecraft.class_2675;
import net.minecraft.class_2708;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Drops incoming player position, explosion and particle packets that
 * {@link PacketGuard} flags as out of range, before they are handled.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public class ClientPacketListenerMixin {

    /**
     * cancellable = true is what lets ci.cancel() stop the handler; Mixin rejects a cancel on a
     * non-cancellable callback.
     */
    @Inject(
            method = "method_11157",
            at = @At(value = "HEAD"),
            cancellable = true
    )
    private void antiplayercrasher$guardMovePlayer(class_2708 packet, CallbackInfo ci) {
        // The name string only labels the rate-limited warning and has no effect on detection.
        if (PacketGuard.check(packet, "ClientboundPlayerPositionPacket")) {
            // Returning early without cancelling lets the original handler run normally.
            ci.cancel();
        }
    }

    @Inject(
            method = "method_11124",
            at = @At(value = "HEAD"),
            cancellable = true
    )
    private void antiplayercrasher$guardExplosion(class_2664 packet, CallbackInfo ci) {
        if (PacketGuard.check(packet, "ClientboundExplodePacket")) {
            ci.cancel();
        }
    }

    @Inject(
            method = "method_11077",
            at = @At(value = "HEAD"),
            cancellable = true
    )
    private void antiplayercrasher$guardParticles(class_2675 packet, CallbackInfo ci) {
        // The same guard serves all three packet types, since it walks fields generically.
        if (PacketGuard.check(packet, "ClientboundLevelParticlesPacket")) {
            ci.cancel();
        }
    }
}
