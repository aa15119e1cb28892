/*
 * Common setup for converters that write palette indices. It requires a palette for destinations
 * of 8 bits or fewer, wraps the palette for nearest-color lookups and derives bit masks. Each call
 * then computes the bit position of the first index in the first output byte and passes the rows
 * to the subclass.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.CachedColorPalette;

abstract class IndexedPixelConverter extends PixelRowConverter {
    protected int indexMask;
    protected CachedColorPalette paletteMatcher;
    protected int pixelsPerByte;
    protected int unusedBits;
    protected int bytesPerRow;

    @Override
    protected void onInitialized() {
        if (this.destinationBitsPerPixel <= 8 && (this.destinationPalette == null)) {
            throw new ArgumentNullException("DestinationColorPalette");
        }

        paletteMatcher = new CachedColorPalette(this.destinationPalette);
        // For 4-bit indices this gives mask 15 and four unused bits; that unused count is the
        // shift restored after each full byte.
        this.indexMask = (1 << this.destinationBitsPerPixel) - 1;
        this.pixelsPerByte = (this.sourceBitsPerPixel / this.destinationBitsPerPixel);
        this.bytesPerRow = this.sourceBitsPerPixel / 8;
        this.unusedBits = 8 - this.destinationBitsPerPixel;
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int x, int pixelCount, int rowCount, byte[] dest,
                               int destOffset, int destStride) {
        // With 4-bit indices, two per byte and 24-bit source pixels, x = 0 gives shift (2 - 0 - 1)
        // * 4 = 4, the high nibble, while x = 24 gives 0.
        this.convertIndexedRow(source, sourceOffset, x, pixelCount, rowCount, dest, destOffset, destStride,
                ((destPixelsPerByte - ((x / this.sourceBitsPerPixel) % destPixelsPerByte)) - 1) * destinationBitsPerPixel);
    }

    protected abstract void convertIndexedRow(byte[] source, int sourceOffset, int x, int pixelCount, int rowCount,
                                              byte[] dest, int destOffset, int destStride, int startShift);
}
