/*
 * Rewrites packed palette indices as indices of another palette at the same bit depth.
 * onInitialized builds a 256-entry table that maps each whole source byte to a byte holding the
 * remapped index of every pixel packed in it. convertLine then replaces each source byte of a row
 * with its table entry.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.CachedColorPalette;

final class PaletteRemapper extends PixelRowConverter
{
    private static final int entryCount = 256;
    private byte[] lookup;

    @Override
    protected void onInitialized()
    {
        if (this.sourcePalette == null)
        {
            throw new ArgumentNullException("SourcePalette");
        }

        if (this.destinationPalette == null)
        {
            throw new ArgumentNullException("DestinationColorPalette");
        }

        this.lookup = new byte[entryCount];
        // maxDestIndex is the largest index that fits in sourceBitsPerPixel bits, for example 15
        // for 4 bits.
        int paletteSize = 1 << this.sourceBitsPerPixel;
        int pixelsPerByte = 8 / this.sourceBitsPerPixel;
        int mask = paletteSize - 1;
        int maxDestIndex = mask;

        // When transparentIndex is 2, the per-index mapping comes from buildIndexMap. Otherwise
        // each source color is matched to the nearest destination palette color.
        if (this.transparentIndex == 2)
        {
            byte[] indexMapping = buildIndexMap(this.indexedConverter, this.sourceFormat, this.sourceFormat, paletteSize, paletteSize);
            for (int entry = 0; entry < entryCount; ++entry)
            {
                // The first pixel sits in the highest bits. For 2 bits per pixel, entry 228
                // (binary 11100100) yields indices 3, 2, 1 and 0 at shifts 6, 4, 2 and 0.
                int bitShift = 8 - this.sourceBitsPerPixel;
                byte packed = 0;
                for (int pixel = 0; pixel < pixelsPerByte; ++pixel)
                {
                    int idx = entry >> bitShift & mask;
                    // The trailing & 0xFF drops any mapped-index bits shifted above the byte.
                    packed = (byte) (packed & 0xFF | (indexMapping[idx] & 0xFF) << bitShift & 0xFF);
                    bitShift -= this.sourceBitsPerPixel;
                }
                this.lookup[entry] = packed;
            }
        }
        else
        {
            int[] srcArgb = expandPalette(this.sourcePalette, this.sourceBitsPerPixel).getArgb32Entries();
            CachedColorPalette paletteLookup = new CachedColorPalette(this.destinationPalette);

            for (int entry = 0; entry < entryCount; ++entry)
            {
                int bitShift = 8 - this.sourceBitsPerPixel;
                byte packed = 0;
                for (int pixel = 0; pixel < pixelsPerByte; ++pixel)
                {
                    int idx = entry >> bitShift & mask;
                    int color = srcArgb[idx];
                    int nearestIdx = paletteLookup.getNearestColorIndex(color);
                    // A nearest index too large for the pixel's bit width is replaced by
                    // paletteOffset.
                    if (nearestIdx > maxDestIndex)
                    {
                        nearestIdx = this.paletteOffset;
                    }
                    packed = (byte) (packed & 0xFF | (nearestIdx << bitShift) & 0xFF);
                    bitShift -= this.sourceBitsPerPixel;
                }
                this.lookup[entry] = packed;
            }
        }
    }

    @Override
    protected void convertLine(byte[] source, int sourceX, int sourceBitOffset, int length, int rows, byte[] destination, int outputIndex, int outputStride)
    {
        // Counts the bytes spanned by the row's bits. With 1 bit per pixel, offset 3 and length
        // 10, that is 12 / 8 - 0 + 1 = 2 bytes.
        int bytesPerRow = (sourceBitOffset + length * this.sourceBitsPerPixel - 1) / 8 - sourceBitOffset / 8 + 1;
        for (int row = 0; row < rows; ++row)
        {
            int srcIdx = sourceX + row * this.sourceLineSize;
            int outIdx = row * outputStride + outputIndex;
            for (int i = 0; i < bytesPerRow; ++i)
            {
                // The output keeps the source layout. Bits outside the row's pixels in the first
                // and last byte go through the table as well.
                destination[outIdx + i] = this.lookup[source[srcIdx + i] & 0xFF];
            }
        }
    }
}
