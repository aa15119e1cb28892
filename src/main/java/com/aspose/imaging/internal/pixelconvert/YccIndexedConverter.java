/*
 * Turns YCbCr samples into RGB through the shared chroma tables and a byte table, picks the
 * nearest palette color for each pixel and packs the indices most-significant bit first.
 * convertLine handles interleaved 3-byte pixels, while convertPlanarRows reads three separate
 * component planes over a rectangle. onInitialized must run before either path, because it sets up
 * the byte table, the palette matcher and the index mask that both use.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.CachedColorPalette;
import com.aspose.imaging.internal.jpeg.common.IntMath;

public class YccIndexedConverter extends YccLookupBase {
    /**
     * Holds a partly filled output byte between pixels; it is reset to zero after each write.
     */
    private byte pendingByte;
    private CachedColorPalette paletteMatcher;
    private int indexMask;
    private int unusedBits;

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int x, int pixelCount, int rowCount, byte[] dest,
                               int destOffset, int destStride) {
        // The first bit position uses the same formula as the indexed base converter: with 4-bit
        // indices and x = 0, the first index goes in the high nibble.
        this.packRowIndexed(source, sourceOffset, x, pixelCount, rowCount, dest, destOffset, destStride,
                ((destPixelsPerByte - ((x / sourceBitsPerPixel) % destPixelsPerByte)) - 1) * destinationBitsPerPixel);
    }

    @Override
    protected void onInitialized() {
        // The base step replaces colorMatcher with the byte table that every color lookup below
        // reads.
        super.onInitialized();

        // Throws when a destination of 8 bits or fewer has no palette, before any matcher is
        // built.
        if (this.destinationBitsPerPixel <= 8 && (this.destinationPalette == null)) {
            throw new ArgumentNullException("DestinationColorPalette");
        }

        paletteMatcher = new CachedColorPalette(this.destinationPalette);
        this.indexMask = (1 << this.destinationBitsPerPixel) - 1;
        this.unusedBits = 8 - this.destinationBitsPerPixel;
    }

    private void packRowIndexed(byte[] source, int sourceOffset, int x, int pixelCount, int rowCount, byte[] dest,
                                int destOffset, int destStride, int startShift) {
        for (int row = 0; row < rowCount; row++) {
            int srcLineStart = sourceOffset + (this.sourceLineSize * row);
            int destLineOffset = (row * destStride) + destOffset;
            int shift = startShift;
            // Each channel index starts at colorLength plus luma and then adds a chroma term,
            // which the base tables make negative for chroma values below 128.
            int colorLength = colorMatcher.getLength();
            byte[] colorBytes = colorMatcher.getBytes();
            int srcIndex = srcLineStart;

            for (int col = 0; col < pixelCount; col++) {
                // Three bytes are read per pixel, with no padding byte.
                int yValue = (source[srcIndex++] & 255);
                int cbValue = (source[srcIndex++] & 255);
                int crValue = (source[srcIndex++] & 255);

                int argb = 255 << 24;
                argb |= (colorBytes[colorLength + yValue + crToRedTable[crValue]] & 255) << 16;
                // The two green tables hold unshifted fixed-point products, with the rounding term
                // in the Cb table, so their sum is shifted by SHIFT_BITS here; the red and blue
                // tables are already shifted.
                int greenOffset = cbToGreenTable[cbValue] + crToGreenTable[crValue];
                argb |= (colorBytes[colorLength + yValue + IntMath.shiftRight(greenOffset, SHIFT_BITS)] & 255) << 8;
                argb |= (colorBytes[colorLength + yValue + cbToBlueTable[cbValue]] & 255);

                // A color whose nearest index is larger than indexMask falls back to
                // paletteOffset.
                int palIndex = this.paletteMatcher.getNearestColorIndex(argb);
                if (palIndex > indexMask) {
                    palIndex = this.paletteOffset;
                }

                pendingByte = (byte) ((pendingByte & 255) | ((byte) ((palIndex << shift)) & 255));
                shift -= destinationBitsPerPixel;
                // A byte is written once all its bit positions are used or the row ends, so a row
                // with an odd count of 4-bit indices still writes its last byte, with the low bits
                // left zero.
                if (shift < 0 || (col + 1) == pixelCount) {
                    shift = this.unusedBits;
                    dest[destLineOffset++] = pendingByte;
                    pendingByte = 0;
                }
            }
        }
    }

    /**
     * Reads the Y, Cb and Cr planes from component buffers 0, 1 and 2 over the rectangle, whose
     * width and height set the loop bounds. It packs indices the same way as the interleaved path,
     * writing one destination row per rectangle row.
     */
    @Override
    protected void convertPlanarRows(Rectangle rectangle, byte[][] componentBuffers, int bufferOffset, int x, int pixelCount,
                                     int rowCount, byte[] dest, int destOffset, int destStride, int componentStride) {
        final int startShift = ((destPixelsPerByte - ((x / sourceBitsPerPixel) % destPixelsPerByte)) - 1) * destinationBitsPerPixel;
        // Number of samples to skip from the end of one rectangle row to the start of the next;
        // with componentStride 100 and width 30, 70 samples are skipped.
        final int paddingIncrement = componentStride - rectangle.getWidth();
        final int left = rectangle.getLeft();
        // Plane position of the rectangle's top-left sample.
        int componentOffset = bufferOffset + left + (rectangle.getTop() * componentStride);
        final int paletteLength = colorMatcher.getLength();
        final byte[] colorBytes = colorMatcher.getBytes();
        byte[] yComponent = componentBuffers[0];
        byte[] cbComponent = componentBuffers[1];
        byte[] crComponent = componentBuffers[2];
        // Each row's writes start at destOffset plus the row index times destStride.
        int destinationIndex = destOffset;
        final int maxIndex = this.indexMask;
        final int fallbackIndex = this.paletteOffset;
        final int bitsPerIndex = this.destinationBitsPerPixel;
        // Local working copy of the pending byte used inside the loop.
        byte pending = this.pendingByte;
        final int unusedBits = this.unusedBits;
        final int rows = rectangle.getHeight();
        final int endX = rectangle.getRight();

        for (int row = 0; row < rows; row++) {
            int bitPosition = startShift;
            destinationIndex = destOffset + (row * destStride);
            for (int col = left; col < endX; col++) {
                int yValue = (yComponent[componentOffset] & 255);
                int cbValue = (cbComponent[componentOffset] & 255);
                int crValue = (crComponent[componentOffset] & 255);

                int colorIndex = paletteLength + (yValue & 255);
                int argb = 0xFF000000 | ((colorBytes[colorIndex + crToRedTable[crValue]] & 255) << 16);
                int greenSum = cbToGreenTable[cbValue] + crToGreenTable[crValue];
                argb |= ((colorBytes[colorIndex + ((int) ((greenSum) >> SHIFT_BITS))] & 255) << 8);
                argb |= (colorBytes[colorIndex + cbToBlueTable[cbValue]] & 255) & 255;

                int palIndex = this.paletteMatcher.getNearestColorIndex(argb);
                if (palIndex > maxIndex) {
                    palIndex = fallbackIndex;
                }

                pending = (byte) ((pending & 255) | ((byte) ((palIndex << bitPosition)) & 255));
                bitPosition -= bitsPerIndex;

                // col runs from left to endX, so the end-of-row test compares col + 1 against
                // endX.
                if (bitPosition < 0 || (col + 1) == endX) {
                    bitPosition = unusedBits;
                    dest[destinationIndex++] = pending;
                    pending = 0;
                }

                componentOffset++;
            }

            componentOffset += paddingIncrement;
        }
    }
}
