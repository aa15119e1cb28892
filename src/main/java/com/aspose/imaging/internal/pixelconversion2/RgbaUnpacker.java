/*
 * Expands packed palette indices into four bytes per pixel, the three color bytes followed by
 * alpha. It precomputes each possible source byte, and the indexed base class builds the table on
 * its first row conversion.
 */
package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;

/**
 * 32 BPP (bits per pixel) RGBA unpacker conversion class.
 */

class RgbaUnpacker extends IndexedPixelConverter {

    public RgbaUnpacker(int pixelCount, int rowCount, int srcBpp,
                        RenderSettings srcSettings, Rectangle2 workRect, RenderSettings destSettings,
                        int destPixelSize, ColorPaletteAccess palette) {
        super(pixelCount, rowCount, srcBpp, srcSettings, workRect.copy(), destSettings, destPixelSize, palette);
    }

    @Override
    protected byte[][] buildLookupTable(int[] srcPaletteEntries) {
        final byte[][] result = new byte[256][];
        // With destPixelSize 32, bytesPerGroup is 4, so at srcBpp 2 each entry is 4 × 4 = 16
        // bytes.
        final int outByteCount = this.bytesPerGroup * this.pixelsPerByte;

        for (int iByte = 0; iByte < 256; iByte++) {
            result[iByte] = new byte[outByteCount];
            int oi = 0;
            for (int iPixel = 0; iPixel < this.pixelsPerByte; iPixel++) {
                // With srcBpp 2, byte 0x1B (binary 00 01 10 11) yields indices 0, 1, 2, 3 in that
                // order.
                final int srcIndex = (iByte >> (8 - (iPixel + 1) * this.srcBpp)) & this.indexMask;
                final int srcColor = srcPaletteEntries[srcIndex];
                // The byte cast keeps bits 24-31 and drops the sign bits the signed shift leaves
                // above them.
                final byte a = (byte) (srcColor >> 24);
                final byte r = (byte) ((srcColor >> 16) & 0xff);
                final byte g = (byte) ((srcColor >> 8) & 0xff);
                final byte b = (byte) (srcColor & 0xff);
                // Color bits 16-23, 8-15, 0-7 are written in that order, then alpha, the reverse
                // of BgraUnpacker's color order.
                result[iByte][oi++] = r;
                result[iByte][oi++] = g;
                result[iByte][oi++] = b;
                result[iByte][oi++] = a;
            }
        }

        return result;
    }

}
