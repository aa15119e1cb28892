/*
 * Expands packed palette indices into 16-bit pixels with five bits each for red, green and blue.
 * It precomputes two bytes per pixel for every possible source byte, and the indexed base class
 * copies those bytes row by row.
 */
package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;

public class Rgb555Unpacker extends IndexedPixelConverter {
    private final static int fiveBitMask = 31;

    public Rgb555Unpacker(int pixelCount, int rowCount, int srcBpp,
                          RenderSettings srcSettings, Rectangle2 workRect, RenderSettings destSettings,
                          int destPixelSize, ColorPaletteAccess palette) {
        super(pixelCount, rowCount, srcBpp, srcSettings, workRect.copy(), destSettings, destPixelSize, palette);
    }

    @Override
    protected byte[][] buildLookupTable(int[] srcPaletteEntries) {
        final byte[][] result = new byte[256][];
        // Two bytes per pixel here, so bytesPerGroup must be 2, meaning destPixelSize is 16.
        final int outByteCount = this.bytesPerGroup * this.pixelsPerByte;

        for (int iByte = 0; iByte < 256; iByte++) {
            result[iByte] = new byte[outByteCount];
            int oi = 0;
            for (int iPixel = 0; iPixel < this.pixelsPerByte; iPixel++) {
                final int srcIndex = (iByte >> (8 - (iPixel + 1) * this.srcBpp)) & this.indexMask;
                final int srcColor = srcPaletteEntries[srcIndex];
                // Dividing by fiveBitScale and adding 0.5 before truncation rounds to nearest. For
                // example, 200 / 8.2258 is 24.31, which becomes 24, and 255 gives 31.5, which
                // becomes 31.
                final int red = (int) (((srcColor >> 16) & 0xff) / Rgb555Constants.fiveBitScale + 0.5) & fiveBitMask;  //convert from range 0-255 to range 0-31
                final int green = (int) (((srcColor >> 8) & 0xff) / Rgb555Constants.fiveBitScale + 0.5) & fiveBitMask;
                final int blue = (int) ((srcColor & 0xff) / Rgb555Constants.fiveBitScale + 0.5) & fiveBitMask;
                // Blue fills bits 0-4, green bits 5-9 and red bits 10-14, leaving bit 15 clear.
                int rgb = blue | green << 5 | red << 10;
                // The low byte is written first, so pure red (31 << 10, or 0x7C00) is stored as
                // 0x00 then 0x7C.
                result[iByte][oi++] = (byte) (rgb & 0xff);
                result[iByte][oi++] = (byte) ((rgb & 0xff00) >> 8);
            }
        }

        return result;
    }

}
