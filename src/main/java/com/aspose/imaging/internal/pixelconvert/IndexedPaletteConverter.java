/*
 * Converts indexed pixels between bit depths. onInitialized precomputes a table mapping every
 * possible source byte value to destination bytes, and convertLine then reads that table once per
 * source byte. The table holds groupCount slices of 256 entries; slice g gives the destination
 * byte for the g-th run of pixels inside the source byte. onInitialized must run before
 * convertLine, and IndexedPackedConverter reads lookupTable as well.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.helpers.CachedColorPalette;

class IndexedPaletteConverter extends PixelRowConverter
{
    /**
     * Indexed as slice * 256 + source byte value.
     */
    protected byte[] lookupTable;

    private static final int entryCount = 256;

    private int groupCount;
    private int pixelsPerByte;

    @Override
    protected void onInitialized()
    {
        // Both palettes must be set, because the index-mapping modes below read them.
        if (sourcePalette == null)
            throw new ArgumentNullException("SourcePalette");

        if (destinationPalette == null)
            throw new ArgumentNullException("DestinationColorPalette");

        int sourcePaletteSize = 1 << sourceBitsPerPixel;
        int sourcePixelsPerByte = 8 / sourceBitsPerPixel;
        int sourcePixelMask = sourcePaletteSize - 1;

        int destinationPaletteSize = 1 << destinationBitsPerPixel;
        int destinationPixelMask = destinationPaletteSize - 1;
        int destinationPixelsPerByte = 8 / destinationBitsPerPixel;

        // For example, a 1-bit source to a 4-bit destination has 8 source and 2 destination pixels
        // per byte, giving groupCount 4, pixelsPerGroup 2 and a 1024-byte table. When the source
        // holds fewer pixels per byte than the destination, as with 8-bit to 4-bit, the division
        // gives 0 and one group of one pixel is used instead.
        groupCount = sourcePixelsPerByte / destinationPixelsPerByte;
        int pixelsPerGroup = destinationPixelsPerByte;
        if (groupCount == 0)
        {
            groupCount = 1;
            pixelsPerGroup = sourcePixelsPerByte;
        }

        // convertLine reads pixelsPerByte to turn srcX into a starting slice.
        pixelsPerByte = 8 / groupCount;

        lookupTable = new byte[entryCount * groupCount];


        // transparentIndex picks how a source index becomes a destination index. A value of 1
        // matches the source palette colour to the nearest destination colour, 0 keeps the index,
        // and any other value uses the map from buildIndexMap.
        if (transparentIndex == 1)
        {
            CachedColorPalette cachedPalette = new CachedColorPalette(destinationPalette);

            int[] argbPalette = expandPalette(sourcePalette, sourceBitsPerPixel).getArgb32Entries();

            for (int pp = 0; pp < entryCount; pp++)
            {
                int sourceShift = 8 - sourceBitsPerPixel;
                int lutOffset = 0;
                // sourceShift is not reset between groups, so successive groups take successive
                // pixels of pp, from the top bits down.
                for (int gp = 0; gp < sourcePixelsPerByte; lutOffset += entryCount, gp += pixelsPerGroup)
                {
                    byte pixelGroup = 0;
                    int destinationShift = 8 - destinationBitsPerPixel;
                    {
                        for (int scp = 0; scp < pixelsPerGroup; scp++)
                        {
                            // For example, with 1-bit pixels, pp 0b10110000 and gp 0, the two
                            // pixels read are 1 and then 0.
                            int palettePixel = (pp >> sourceShift) & (sourcePixelMask);

                            int argbColor = argbPalette[palettePixel];
                            int destColorIndex = cachedPalette.getNearestColorIndex(argbColor);

                            // A destination index that does not fit the destination depth is
                            // replaced by paletteOffset.
                            if (destColorIndex > destinationPixelMask)
                                destColorIndex = paletteOffset;

                            // Pixels fill the destination byte from its high bits down, so with
                            // 4-bit output the first pixel goes into the upper nibble.
                            pixelGroup |= (byte) ((destColorIndex << destinationShift) & 0xFF);
                            sourceShift -= sourceBitsPerPixel;
                            destinationShift -= destinationBitsPerPixel;
                        }
                    }

                    lookupTable[pp + lutOffset] = pixelGroup;
                }
            }
        }
        else if (transparentIndex == 0)
        {
            for (int pp = 0; pp < entryCount; pp++)
            {
                int sourceShift = 8 - sourceBitsPerPixel;
                int lutOffset = 0;

                for (int gp = 0; gp < sourcePixelsPerByte; lutOffset += entryCount, gp += pixelsPerGroup)
                {
                    byte pixelGroup = 0;
                    int destinationShift = 8 - destinationBitsPerPixel;
                    {
                        for (int scp = 0; scp < pixelsPerGroup; scp++)
                        {
                            int destColorIndex = (pp >> sourceShift) & (sourcePixelMask);

                            if (destColorIndex > destinationPixelMask)
                                destColorIndex = paletteOffset;
                            pixelGroup |= (byte) ((destColorIndex << destinationShift) & 0xff);

                            sourceShift -= sourceBitsPerPixel;
                            destinationShift -= destinationBitsPerPixel;
                        }

                        lookupTable[pp + lutOffset] = pixelGroup;
                    }
                }
            }
        }
        else
        {
            byte[] lookup = buildIndexMap(indexedConverter, sourceFormat, destinationFormat,
                                          sourcePaletteSize, destinationPaletteSize);

            for (int pp = 0; pp < entryCount; pp++)
            {
                int sourceShift = 8 - sourceBitsPerPixel;
                int lutOffset = 0;

                for (int gp = 0; gp < sourcePixelsPerByte; lutOffset += entryCount, gp += pixelsPerGroup)
                {
                    byte pixelGroup = 0;
                    int destinationShift = 8 - destinationBitsPerPixel;
                    {
                        for (int scp = 0; scp < pixelsPerGroup; scp++)
                        {
                            // Uses the same packing as the other modes, with the destination index
                            // taken from lookup.
                            pixelGroup |= (byte) ((lookup[(pp >> sourceShift) & (sourcePixelMask)] & 0xff) << (destinationShift) & 0xff);

                            sourceShift -= sourceBitsPerPixel;
                            destinationShift -= destinationBitsPerPixel;
                        }

                        lookupTable[pp + lutOffset] = pixelGroup;
                    }
                }
            }
        }
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcX, int width, int height, byte[] dstArray,
                               int dstOffset, int dstLineSize)
    {
        int pixelsSize = width * sourceBitsPerPixel;

        // bytesToRead counts the source bytes the span touches. With srcX 0 and ten 1-bit pixels
        // this is 9 / 8 - 0 + 1 = 2.
        int bytesToRead = (srcX + pixelsSize - 1) / 8 - srcX / 8 + 1;

        int totalDstSize = (srcX * groupCount / 8);
        // destinationBufferSize is the number of destination bytes the span needs. In the same
        // 1-bit to 4-bit case it is (10 * 4 - 1) / 8 + 1 = 5.
        int destinationBufferSize = (((pixelsSize + srcX) * groupCount - 1) / 8 - totalDstSize + 1);

        // xleft is the slice to start from in the first source byte, so destination bytes for
        // pixels before srcX are skipped.
        int xleft = srcX / pixelsPerByte % groupCount;

        for (int y = 0; y < height; y++)
        {
            int readOffset = srcOffset + sourceLineSize * y;
            int destinationOffset = y * dstLineSize + dstOffset;

            int localOffset = 0;

            int dstTemp = xleft;

            int lutOffset = xleft * entryCount;

            for (int j = 0; j < bytesToRead; j++)
            {
                byte p = src[readOffset++];

                // destinationGap limits the writes to the slices left in this source byte and to
                // the destination bytes still needed. In the example, the first source byte writes
                // 4 bytes and the second writes only 1.
                int destinationGap = MathUtils.min(MathUtils.min(groupCount, groupCount - dstTemp),
                                                   destinationBufferSize - localOffset);

                for (int cx = 0; cx < destinationGap; cx++)
                {
                    byte valueToWrite = lookupTable[lutOffset + (p & 0xFF)];

                    dstArray[destinationOffset + localOffset++] = valueToWrite;

                    lutOffset += entryCount;
                }
                // Every source byte after the first starts again at slice 0.
                dstTemp = 0;
                lutOffset = 0;
            }
        }
    }
}
