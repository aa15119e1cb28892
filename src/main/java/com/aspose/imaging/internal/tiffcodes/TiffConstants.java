/*
 * Holds numeric constants used for TIFF handling and hands out shared lookup tables. The fax
 * run-code and mode tables come from FaxCodeTables, and the two fax LUTs are loaded lazily through
 * FaxBlackLut and FaxWhiteLut. The sample and bit-mask tables are stored here. Every getter
 * returns the array itself rather than a copy, so all callers share, and can modify, one instance.
 */
package com.aspose.imaging.internal.tiffcodes;

public final class TiffConstants {

    public static final int COMPRESSION_NONE = 0;
    public static final int SAMPLE_ONE = 1;
    public static final int SAMPLE_TWO = 2;
    public static final int PREDICTOR_ONE = 1;
    public static final int BITS_FOUR = 4;
    public static final int BITS_EIGHT = 8;
    public static final int ROWS_PER_STRIP_DEFAULT = 96;
    public static final int TILE_SIZE_DEFAULT = 96;
    /**
     * Largest value of an unsigned 32-bit integer, 2^32 - 1.
     */
    public static final long MAX_UNSIGNED_INT = 4294967295L;
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    public static final int MAX_IMAGE_BYTES = 100 * 1024 * 1024;  // 100 MB
    /**
     * The TIFF header magic number that follows the byte-order mark.
     */
    public static final short TIFF_MAGIC = 42;
    /**
     * A TIFF IFD entry is 2 bytes of tag, 2 of type, 4 of count and 4 of value or offset.
     */
    public static final int ENTRY_SIZE = 12;
    static final short SHORT_NEGATIVE_ONE = (short) -1;
    static final short SHORT_NEGATIVE_TWO = (short) -2;
    /**
     * Entry k equals 255 >> k and keeps the low 8 - k bits of a byte, so index 3 gives 31. It is
     * not final, because setLeadingBitMasks can replace it.
     */
    private static int[] leadingBitMasks = new int[]{255, 127, 63, 31, 15, 7, 3, 1};
    /**
     * sampleShifts, sampleMasks and sampleSizes are parallel arrays of 13 entries, read at the
     * same index.
     */
    private static final int[] sampleShifts = new int[]{0, 24, 0, 16, 0, 0, 24, 24, 16, 0, 0, 0, 0};
    private static final long[] sampleMasks = new long[]{0L, 255L, 4294967295L, 65535L, 4294967295L, 4294967295L, 255L, 255L, 65535L, 4294967295L, 4294967295L, 4294967295L, 4294967295L};
    private static final int[] sampleSizes = new int[]{0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};

    public static int[] getBlackRunCodes() {
        return FaxCodeTables.blackRunCodes;
    }

    public static int[] getWhiteRunCodes() {
        return FaxCodeTables.whiteRunCodes;
    }

    public static int[] getExtendedCodes() {
        return FaxCodeTables.extendedCodes;
    }

    /**
     * Can return null if the resource cannot be read; the table may also be reread after its soft
     * cache is cleared.
     */
    public static int[] getBlackLut() {
        return FaxBlackLut.loadBlackLut();
    }

    public static int[] getWhiteLut() {
        return FaxWhiteLut.loadWhiteLut();
    }

    public static int[] getSampleShifts() {
        return sampleShifts;
    }

    public static long[] getSampleMasks() {
        return sampleMasks;
    }
    public static int[] getSampleSizes() {
        return sampleSizes;
    }
    public static int[] getLeadingBitMasks() {
        return leadingBitMasks;
    }
    /**
     * Replaces the shared array for every later caller of getLeadingBitMasks; the array passed in
     * is stored as is.
     */
    public static void setLeadingBitMasks(int[] largeMasks) {
        leadingBitMasks = largeMasks;
    }
    public static int[] getModeCodes() { return FaxCodeTables.modeCodes; }

    private TiffConstants() {
    }
}
