/*
 * Holds two fixed 64-entry byte tables, written as eight rows of eight, and hands them out through
 * static getters; the class cannot be instantiated.
 */
package com.aspose.imaging.internal.jpeg.common;

public final class JpegLookupTables {
    /**
     * Values run from 2 to 12.
     */
    private static final byte[] sampleSizeTable = {
            2, 2, 2, 2, 3, 4, 5, 6,
            2, 2, 2, 2, 3, 4, 5, 6,
            2, 2, 2, 2, 4, 5, 7, 9,
            2, 2, 2, 4, 5, 7, 9, 12,
            3, 3, 4, 5, 8, 10, 12, 12,
            4, 4, 5, 7, 10, 12, 12, 12,
            5, 5, 7, 9, 12, 12, 12, 12,
            6, 6, 9, 12, 12, 12, 12, 12
    };

    /**
     * Values run from 7 to 24.
     */
    private static final byte[] sampleWidthTable = {
            7, 7, 13, 24, 20, 20, 17, 17,
            7, 12, 16, 14, 14, 12, 12, 12,
            13, 16, 14, 14, 12, 12, 12, 12,
            24, 14, 14, 12, 12, 12, 12, 12,
            20, 14, 12, 12, 12, 12, 12, 12,
            20, 12, 12, 12, 12, 12, 12, 12,
            17, 12, 12, 12, 12, 12, 12, 12,
            17, 12, 12, 12, 12, 12, 12, 12
    };

    public static byte[] getSampleSizeTable() {
        // Returns the shared array itself, not a copy, so a write through the result changes the
        // table for every caller.
        return sampleSizeTable;
    }

    public static byte[] getSampleWidthTable() {
        return sampleWidthTable;
    }

    private JpegLookupTables() {
    }
}
