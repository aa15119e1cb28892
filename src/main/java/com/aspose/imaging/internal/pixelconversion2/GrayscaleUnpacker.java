/*
 * Turns packed palette indices into gray pixels of three equal bytes. It builds one table entry
 * per possible source byte, and the indexed base class builds that table on its first row
 * conversion.
 */
package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;

class GrayscaleUnpacker extends IndexedPixelConverter {
    public GrayscaleUnpacker(int pixelCount, int rowCount, int srcBpp,
                             RenderSettings srcSettings, Rectangle2 workRect, RenderSettings destSettings,
                             int destPixelSize, ColorPaletteAccess palette) {
        super(pixelCount, rowCount, srcBpp, srcSettings, workRect.copy(), destSettings, destPixelSize, palette);
    }

    // Gray level as a weighted sum of red, green and blue, written to all three channels
    @Override
    protected byte[][] buildLookupTable(final int[] srcPaletteEntries) {
        final byte[][] result = new byte[256][];
        final int outByteCount = this.bytesPerGroup * this.pixelsPerByte;

        for (int iByte = 0; iByte < 256; iByte++) {
            result[iByte] = new byte[outByteCount];
            int oi = 0;
            for (int iPixel = 0; iPixel < this.pixelsPerByte; iPixel++) {
                // With srcBpp 2, byte 0xE4 (binary 11 10 01 00) yields indices 3, 2, 1, 0 in that
                // order.
                final int srcIndex = (iByte >> (8 - (iPixel + 1) * this.srcBpp)) & this.indexMask;
                final int srcColor = srcPaletteEntries[srcIndex];
                // Java evaluates the three array positions left to right before assigning, so the
                // one gray value lands at oi, oi+1 and oi+2. The weights are the Rec. 709 luma
                // coefficients and sum to 1, which keeps the result within 0-255. The cast
                // truncates rather than rounds.
                result[iByte][oi++] = result[iByte][oi++] = result[iByte][oi++] =
                        (byte) (0.2126 * ((srcColor >> 16) & 0xff) +
                                0.7152 * ((srcColor >> 8) & 0xff) +
                                0.0722 * (srcColor & 0xff));
            }
        }

        return result;
    }

}
