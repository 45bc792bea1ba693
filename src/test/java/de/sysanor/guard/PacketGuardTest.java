/*
 * Exercises PacketGuard.check, which these tests expect to return true for a packet holding an
 * out-of-range number, using small records and classes as packets.
 */
package de.sysanor.guard;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PacketGuardTest {
    record Num(Number value) {
    }

    record Box(Object inner) {
    }

    static class Base {
        long value = Long.MAX_VALUE;
    }

    static class Sub extends Base {
        static long shared = Long.MAX_VALUE;
        Sub self = this;
    }

    private static boolean flags(Object packet) {
        return PacketGuard.check(packet, "test");
    }

    @Test
    void floatingBoundsAndNonFinite() {
        // Floating values pass up to magnitude 3.0e7 inclusive; the next double above that fails,
        // and so do NaN and the infinities.
        assertFalse(flags(new Num(3.0e7)));
        assertFalse(flags(new Num(-3.0e7f)));
        assertTrue(flags(new Num(Math.nextUp(3.0e7))));
        assertTrue(flags(new Num(-3.1e7)));
        assertTrue(flags(new Num(Double.NaN)));
        assertTrue(flags(new Num(Float.NEGATIVE_INFINITY)));
    }

    @Test
    void integralBoundIsStrict() {
        // Integral values pass up to magnitude 100,000,000 on either sign.
        assertFalse(flags(new Num(100_000_000)));
        assertTrue(flags(new Num(100_000_001)));
        assertTrue(flags(new Num(-100_000_001L)));
        assertTrue(flags(new Num(Long.MIN_VALUE)));
    }

    @Test
    void walksNestedObjectsAndArraysWithinBounds() {
        // A bad value is found two boxes deep but not four, so the walk has a depth limit.
        assertTrue(flags(new Box(new Box(new Num(1e8)))));
        assertTrue(flags(new Box(new int[] {1, 200_000_000})));
        assertFalse(flags(new Box(new Box(new Box(new Box(new Num(1e8)))))));
        // Only the first 64 array elements are read: the bad value at index 64 is missed, and the
        // one at index 63 is caught.
        long[] values = new long[65];
        values[64] = Long.MAX_VALUE;
        assertFalse(flags(new Box(values)));
        values[63] = Long.MAX_VALUE;
        assertTrue(flags(new Box(values)));
    }

    @Test
    void skipsStaticAndSuperclassFieldsAndEndsOnCycles() {
        // Sub's own fields are a static and a self-reference, and its only bad value is inherited;
        // a pass means statics and superclass fields are not read and the self-reference does not
        // loop.
        assertFalse(flags(new Sub()));
    }
}
