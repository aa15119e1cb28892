/*
 * Expands packed palette indices into three bytes per pixel. It builds one table entry for every
 * possible source byte, and the indexed base class copies from that table row by row.
 */
package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;

/**
 * 24 BPP (bits per pixel) BGR unpacker conversion class.
 */
public class BgrUnpacker extends IndexedPixelConverter {
    public BgrUnpacker(int pixelCount, int rowCount, int srcBpp,
                       RenderSettings srcSettings, Rectangle2 workRect, RenderSettings destSettings,
                       int destPixelSize, ColorPaletteAccess palette) {
        super(pixelCount, rowCount, srcBpp, srcSettings, workRect.copy(), destSettings, destPixelSize, palette);
    }

    @Override
    protected byte[][] buildLookupTable(int[] srcPaletteEntries) {
        final byte[][] result = new byte[256][];
        // Each entry holds the output of every pixel packed in one byte, so the three writes per
        // pixel below need bytesPerGroup to be 3, meaning destPixelSize is 24.
        final int outByteCount = this.bytesPerGroup * this.pixelsPerByte;

        for (int iByte = 0; iByte < 256; iByte++) {
            result[iByte] = new byte[outByteCount];
            int oi = 0;
            for (int iPixel = 0; iPixel < this.pixelsPerByte; iPixel++) {
                // Pixels are read from the high bits down. With srcBpp 4, byte 0x3A gives index 3
                // for the first pixel (shift 4) and 10 for the second (shift 0).
                final int srcIndex = (iByte >> (8 - (iPixel + 1) * this.srcBpp)) & this.indexMask;
                final int srcColor = srcPaletteEntries[srcIndex];
                // Bits 0-7 of the palette color are written first, then 8-15, then 16-23, and bits
                // 24-31 are dropped.
                result[iByte][oi++] = (byte) (srcColor & 0xff);
                result[iByte][oi++] = (byte) ((srcColor >> 8) & 0xff);
                result[iByte][oi++] = (byte) ((srcColor >> 16) & 0xff);
            }
        }

        return result;
    }



}
