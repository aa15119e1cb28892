/*
 * Base for turning packed palette indices into fixed-size output pixels. onInitialized derives the
 * bit-layout values. The first convertLine asks the subclass for a 256-entry table that maps each
 * possible source byte to the output bytes of every pixel packed in it, and rows then copy slices
 * of those entries.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;

abstract class PaletteConverter extends PixelRowConverter
{
    protected int bytesPerUnit;
    protected int samplesPerRow;
    protected int pixelsPerByte;
    protected int indexMask;
    private byte[][] paletteLookup;

    @Override
    protected void onInitialized()
    {
        if (this.sourcePalette == null)
        {
            throw new ArgumentNullException("SourcePalette");
        }

        // For 4 bits per pixel, indexMask is 15 and pixelsPerByte is 2. A 24-bit destination gives
        // bytesPerUnit 3.
        this.indexMask = (1 << this.sourceBitsPerPixel) - 1;
        this.pixelsPerByte = 8 / this.sourceBitsPerPixel;
        this.samplesPerRow = this.destinationBitsPerPixel / this.sourceBitsPerPixel;
        this.bytesPerUnit = this.destinationBitsPerPixel / 8;
    }

    @Override
    protected void convertLine(byte[] source, int sourceX, int sourceBitOffset, int length, int rows, byte[] destination, int outputIndex, int outputStride)
    {
        // The table is built on first use and reused for every later call on this instance.
        if (this.paletteLookup == null)
        {
            int[] argb = expandPalette(this.sourcePalette, this.sourceBitsPerPixel).getArgb32Entries();
            this.paletteLookup = buildLookupTable(argb);
        }

        int destRowOffset = outputIndex;

        for (int row = 0; row < rows; ++row)
        {
            int bitOffset = sourceBitOffset;
            int endBit = sourceBitOffset + length * this.sourceBitsPerPixel;
            // Counts the source bytes the row's bits touch. With 4 bits per pixel, sourceBitOffset
            // 4 and length 3, endBit is 16, so the row spans 2 bytes.
            int rowSourceBytes = (endBit - 1) / 8 - sourceBitOffset / 8 + 1;
            // Skips the output of pixels that come before sourceBitOffset in the first byte. In
            // the example above that is 1 pixel, which is 3 bytes of a 24-bit entry.
            int pixelOffsetInUnit = (sourceBitOffset % 8 / this.sourceBitsPerPixel) * this.bytesPerUnit;
            int writtenBytes = 0;

            for (int byteIdx = 0; byteIdx < rowSourceBytes; ++byteIdx)
            {
                int unitIndex = source[byteIdx + this.sourceLineSize * row + sourceX] & 0xFF;
                byte[] entry = this.paletteLookup[unitIndex];
                int nextBoundary = (bitOffset + 8) / 8 * 8;
                // Each byte contributes pixels up to the next byte boundary or to endBit. The
                // example takes 1 pixel from the first byte and 2 from the second.
                int pixelsInUnit = (MathUtils.min(nextBoundary, endBit) - bitOffset) / this.sourceBitsPerPixel;
                int bytesToWrite = pixelsInUnit * this.bytesPerUnit;

                System.arraycopy(entry, pixelOffsetInUnit, destination, destRowOffset + writtenBytes, bytesToWrite);

                bitOffset += pixelsInUnit * this.sourceBitsPerPixel;
                // Only the first byte can start in the middle; every later byte is copied from the
                // start of its entry.
                pixelOffsetInUnit = 0;
                writtenBytes += bytesToWrite;
            }
            destRowOffset += outputStride;
        }
    }

    protected abstract byte[][] buildLookupTable(int[] argb32Entries);
}
