package com.aspose.imaging.internal.jpeg;

/**
 * Fast non-cryptographic FNV-1a style hash over the low and the high byte of each value.
 */
public final class Fnv1aHasher {

    private static final long PRIME64 = 1099511628211L;

    public static long hash(short[] bytes) {
        long hash = -2078137563L;
        for (short b : bytes) {
            hash ^= (b & 0xff);
            hash *= PRIME64;
            hash ^= (b >> 8) & 0xff;
            hash *= PRIME64;
        }
        return hash;
    }

    private Fnv1aHasher() {
    }

}
