/*
 * Expands packed palette indices into three bytes per pixel. It precomputes every pixel of every
 * possible source byte, so the indexed base class converts rows by copying table slices.
 */
package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;

/**
 * 24 BPP (bits per pixel) RGB unpacker conversion class.
 */
class RgbUnpacker extends IndexedPixelConverter {

    public RgbUnpacker(int pixelCount, int rowCount, int srcBpp,
                       RenderSettings srcSettings, Rectangle2 workRect, RenderSettings destSettings,
                       int destPixelSize, ColorPaletteAccess palette) {
        super(pixelCount, rowCount, srcBpp, srcSettings, workRect.copy(), destSettings, destPixelSize, palette);
    }

    @Override
    protected byte[][] buildLookupTable(int[] srcPaletteEntries) {
        final byte[][] result = new byte[256][];
        // Three writes per pixel below, so bytesPerGroup must be 3 for the entry size to match.
        final int outByteCount = this.bytesPerGroup * this.pixelsPerByte;

        for (int iByte = 0; iByte < 256; iByte++) {
            result[iByte] = new byte[outByteCount];
            int oi = 0;
            for (int iPixel = 0; iPixel < this.pixelsPerByte; iPixel++) {
                // With srcBpp 8, each byte holds one pixel and the shift is 0, so the table maps
                // value n straight to palette entry n.
                final int srcIndex = (iByte >> (8 - (iPixel + 1) * this.srcBpp)) & this.indexMask;
                final int srcColor = srcPaletteEntries[srcIndex];
                final byte r = (byte) ((srcColor >> 16) & 0xff);
                final byte g = (byte) ((srcColor >> 8) & 0xff);
                final byte b = (byte) (srcColor & 0xff);
                // Bits 16-23 of the palette color are written first, then 8-15 and 0-7, the
                // reverse of BgrUnpacker's order, and bits 24-31 are not written.
                result[iByte][oi++] = r;
                result[iByte][oi++] = g;
                result[iByte][oi++] = b;
            }
        }

        return result;
    }

}
