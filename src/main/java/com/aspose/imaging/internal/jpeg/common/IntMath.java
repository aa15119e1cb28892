package com.aspose.imaging.internal.jpeg.common;

/**
 * Integer arithmetic helpers for JPEG processing.
 */
public final class IntMath {
    /**
     * Performs round-to-nearest division by a power of 2.
     * Equivalent to: (value + (1 << bits) / 2) >> bits
     */
    public static int shiftRound(int value, int bits) {
        // Rounds half up. For example, shiftRound(5, 1) = (5 + 1) >> 1 = 3. A bits value of 0
        // makes the shift count -1, which Java masks to 31.
        return (value + (1 << (bits - 1))) >> bits;
    }

    /**
     * Performs ceiling division.
     * Equivalent to: (value + divisor - 1) / divisor
     */
    public static int divideCeil(int value, int divisor) {
        // Correct only for a non-negative value and a positive divisor; near Integer.MAX_VALUE the
        // sum overflows. Example: divideCeil(10, 4) = 13 / 4 = 3.
        return (value + divisor - 1) / divisor;
    }

    /**
     * Right-shifts a value (arithmetic shift).
     */
    public static int shiftRight(int value, int bits) {
        // The shift preserves the sign, so -5 >> 1 = -3, which rounds toward negative infinity.
        return value >> bits;
    }

    /**
     * Rounds up to nearest multiple (alignment).
     */
    public static int alignUp(int value, int alignment) {
        // Example: alignUp(10, 8) = 2 * 8 = 16; an already aligned value such as 16 stays
        // unchanged.
        return ((value + alignment - 1) / alignment) * alignment;
    }

    private IntMath() {}
}
