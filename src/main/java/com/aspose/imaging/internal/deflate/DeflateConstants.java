/*
 * Holds integer and floating constants shared by the deflate encoder classes, all package-private
 * except the class itself, and a private constructor stops it from being instantiated. EntropyCost
 * uses NO_MATCH as the starting single-symbol marker, INV_LN2 to turn natural logarithms into
 * base-two ones, and SYMBOL_COUNT as a histogram length.
 */
package com.aspose.imaging.internal.deflate;

/**
 * Shared encoder constants.
 */
public final class DeflateConstants {

    static final int WINDOW_SIZE = 4096;

    static final int MAX_INPUT_LENGTH = 65536;

    static final int EXPONENT_MASK = 0xFF000000;

    static final int LOOKUP_MASK = 0x03FFF;

    /** Inverse natural logarithm of two. */
    static final double INV_LN2 = 1.4426950408889634;

    /**
     * computeEntropy walks exactly this many bins, so both histograms it receives need at least
     * 256 entries.
     */
    static final int SYMBOL_COUNT = 256;

    static final int LOG_SCALE = 10;

    /**
     * Equal to Double.MAX_VALUE.
     */
    static final double MAX_COST = 1.7976931348623157E308;

    static final int COST_LIMIT = 100;

    static final int MAX_SEARCH_ITERS = 4 * 650;

    static final int LENGTH_BITS = 9;

    static final int MIN_MATCH_HALF = 16;

    static final int MIN_MATCH = 2;

    static final int NO_MATCH = -1;

    static final int HASH_SHIFT = 40;

    static final int CHANNEL_COUNT = 4;

    static final int DISTANCE_CODES = 22;

    static final int NO_INDEX = -1;

    static final int BYTES_PER_PIXEL = 4;

    static final int MIN_LEVEL = 1;

    static final int MAX_LITERALS = 256;

    static final int SHIFT_SMALL = 5;

    static final int LIMIT_BITS = 14;

    static final int ZERO = 0;

    static final int THREE = 3;

    static final int BLOCK_HINT = 64;

    private DeflateConstants() {
    }
}
