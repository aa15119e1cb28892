/*
 * Picks the BitUnpacker for a PNG sample depth. Depths 1, 2, 4 and 16 get their own class, and
 * useColorTable is passed as the raw flag except at 16 bits. Any other depth, including 8, returns
 * null, which PngImageDecoder checks for.
 */
package com.aspose.imaging.internal.pixels;

class PngUnpackerFactory {
    public static BitUnpacker createUnpacker(int bits, int rows, int columns, boolean useColorTable) {
        BitUnpacker unpacker = null;
        switch (bits) {
            case 1:
                unpacker = new OneBitUnpacker(rows, columns, useColorTable);
                break;
            case 2:
                unpacker = new PngUnpacker2Bit(rows, columns, useColorTable);
                break;
            case 4:
                unpacker = new FourBitUnpacker(rows, columns, useColorTable);
                break;
            case 16:
                unpacker = new PngUnpacker16Bit(rows, columns);
                break;
            default:
                break;
        }
        return unpacker;
    }
}
