/*
 * Branch-free sign helpers: signMask yields -1 for negatives and 0 otherwise, and signum yields -1
 * or 1, with zero counting as positive.
 */
package com.aspose.imaging.internal.jpeg;

public final class CodingMath {

    public static final int INT_BITS = 32;

    public static int signMask(int value) {
        return (value >> 31);
    }

    public static int signum(int value) {
        return (value >> 31) | 1;
    }

    private CodingMath() {
    }
}
