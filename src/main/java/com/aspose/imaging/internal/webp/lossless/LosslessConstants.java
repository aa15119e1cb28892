/*
 * Collects numeric constants for the lossless codec, including ALPHABET_SIZES, which is built from
 * them.
 */
package com.aspose.imaging.internal.webp.lossless;

public final class LosslessConstants
{
    public static final short CODE_LENGTH_BITS = 5;
    public static final short MAX_SYMBOL_VALUE = 47;
    public static final short CACHE_BITS_LIMIT = 11;
    public static final short CODE_MASK = 0b1111;
    public static final short ALPHABET_SIZE = 256;
    public static final short DISTANCE_CODES = 19;
    private static final short PRIVATE_LIMIT = 40;
    public static final short LITERAL_CODES = 24;
    public static final short HISTOGRAM_SIZE = 256;
    public static final int BLOCK_SIZE = 120;
    public static final short VERSION_ONE = 0x1;
    /**
     * The entries work out to 280, 256, 256, 256 and 40. The array is package-private, so only
     * code in this package can read it.
     */
    static final short[] ALPHABET_SIZES = { ALPHABET_SIZE + LITERAL_CODES, ALPHABET_SIZE, ALPHABET_SIZE, ALPHABET_SIZE,
            PRIVATE_LIMIT };

    private LosslessConstants() 
    {
    }
}
