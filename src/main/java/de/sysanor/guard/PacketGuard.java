package de.sysanor.guard;

import de.sysanor.AntiPlayerCrasherClient;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.IdentityHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Reflection-based sanity guard for clientbound packets.
 *
 * <p>Walks the packet's non-static, non-synthetic fields and array elements up to a
 * fixed depth and flags any {@link Number} that is not finite or whose magnitude
 * exceeds a fixed bound.
 */
@Environment(EnvType.CLIENT)
public final class PacketGuard {
    // Magnitude bounds above which a number is treated as suspicious.
    private static final double MAX_DOUBLE_MAGNITUDE = 3.0e7;
    /**
     * Applies to every non-floating Number through longValue(). The test is strict: 100_000_000
     * passes and 100_000_001 is flagged.
     */
    private static final long MAX_INTEGRAL_MAGNITUDE = 100_000_000L;

    // Bounds the walk of arbitrary packets: recursion depth and how much of any one
    // array is scanned.
    private static final int MAX_DEPTH = 4;
    private static final int MAX_ARRAY_SCAN = 64;

    /**
     * Starts at 0, so the first blocked packet always logs because now - 0 exceeds 2000.
     */
    private static long lastWarnTime = 0L;

    private PacketGuard() {
    }

    /**
     * Returns {@code true} if {@code packet} should be dropped: some {@link Number}
     * inside it, within the depth bound, is not finite or out of range. In that case
     * a warning naming {@code name} is logged, at most once every two seconds.
     */
    public static boolean check(Object packet, String name) {
        // A fresh identity map for each call means visited objects are never shared between
        // packets.
        boolean oversized = isOversized(packet, 0, new IdentityHashMap<>());
        if (oversized) {
            long now = System.currentTimeMillis();
            // Only the warning is throttled. Packets flagged inside the two-second window are
            // still dropped, just silently.
            if (now - lastWarnTime > 2000) {
                lastWarnTime = now;
                AntiPlayerCrasherClient.LOGGER.warn("Blocked suspicious packet: {}", name);
            }
        }
        return oversized;
    }

    private static boolean isOversized(Object value, int depth, Map<Object, Boolean> seen) {
        if (value == null) {
            return false;
        } else if (value instanceof Number num) {
            return isOutOfRange(num);
        }

        Class<?> cls = value.getClass();
        // The depth bound keeps the walk finite; the identity map skips objects
        // already visited (arrays are not tracked there).
        if (depth >= MAX_DEPTH || cls.isPrimitive() || cls.isEnum() || cls == String.class) {
            return false;
        } else if (!cls.isArray() && seen.put(value, Boolean.TRUE) != null) {
            return false;
        }

        if (cls.isArray()) {
            // Reference and primitive arrays alike; only the first elements are scanned.
            int limit = Math.min(Array.getLength(value), MAX_ARRAY_SCAN);
            for (int i = 0; i < limit; i++) {
                // Array.get boxes primitive elements, so int[] and double[] contents reach the
                // Number test.
                if (isOversized(Array.get(value, i), depth + 1, seen)) {
                    return true;
                }
            }
            return false;
        }

        // Only fields declared on the runtime class are walked. Superclass fields are not visited.
        for (Field field : cls.getDeclaredFields()) {
            if ((field.getModifiers() & Modifier.STATIC) != 0 || field.isSynthetic()) {
                continue;
            }
            try {
                // This may throw if access is denied. The catch below then skips just this field.
                field.setAccessible(true);
                if (isOversized(field.get(value), depth + 1, seen)) {
                    return true;
                }
            } catch (Throwable ignored) {
                // Field not readable: skip it.
            }
        }
        return false;
    }

    private static boolean isOutOfRange(Number num) {
        if (num instanceof Double d) {
            return !Double.isFinite(d) || Math.abs(d) > MAX_DOUBLE_MAGNITUDE;
        } else if (num instanceof Float f) {
            // A float is widened and compared against the same double bound.
            return !Float.isFinite(f) || Math.abs(f) > MAX_DOUBLE_MAGNITUDE;
        }
        // Any other number is compared by its long value.
        return num.longValue() > MAX_INTEGRAL_MAGNITUDE || num.longValue() < -MAX_INTEGRAL_MAGNITUDE;
    }
}
