/*
 * Repacks indexed pixels from srcBits to sampleBits per index: setup precomputes what every
 * possible source byte becomes, and convertLine streams each row's bytes through that table. setup
 * must run first, because convertLine reads lookup, lanes and laneBits. Each index is passed
 * through, remapped through the two palettes, or remapped by mapIndices, depending on paletteSize.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.imaging3.CachedPalette;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class BitPackingConverter extends ColorConverter
{
    @Override
    protected void setup()
    {
        if (sourcePalette == null)
        {
            throw new ArgumentNullException("SourcePalette");
        }
        if (targetPalette == null)
        {
            throw new ArgumentNullException("DestinationColorPalette");
        }

        int entrCnt = TypeChecks.castToInt(MathHelper.pow(2.0, srcBits), 14);
        int step = 8 / srcBits;
        int mask1 = entrCnt - 1;

        int dstEntrCnt = TypeChecks.castToInt(MathHelper.pow(2.0, sampleBits), 14);
        int dstMask1 = dstEntrCnt - 1;
        int dstMask2 = dstMask1;
        int dstStep = 8 / sampleBits;

        // number of destination bytes produced from one source byte
        int srcPerByte = step / dstStep;
        // If the destination packs more indices per byte than a source byte holds, the division
        // gives 0; each source byte then gets one destination byte carrying only its step indices.
        // Example: srcBits 4, sampleBits 1 gives step 2, dstStep 8, hence lanes 1 and dstStep 2.
        if (srcPerByte == 0)
        {
            srcPerByte = 1;
            dstStep = step;
        }
        // Example: srcBits 1, sampleBits 4 gives step 8 and dstStep 2, so one source byte fills 4
        // destination bytes of two nibbles each.
        lanes = srcPerByte;

        int shift;
        int shiftDst;

        int pixPerByte = 8 / lanes;
        // laneBits is the number of source bits feeding one lane; convertLine uses it to find the
        // lane holding the starting bit.
        laneBits = pixPerByte;
        // one 256-entry table per destination byte
        lookup = new byte[256 * lanes];

        // paletteSize 1 resolves each index to a color in the padded source palette and takes the
        // destination index CachedPalette.source returns; indices beyond sampleBits become
        // fallbackIndex.
        if (paletteSize == 1)
        {
            CachedPalette cp = new CachedPalette(targetPalette);
            int[] mp = padPalette(sourcePalette, srcBits).getEntries();

            for (int k = 0; k < 256; k++)
            {
                // shift is set once per byte value and keeps falling across lanes, so lane n takes
                // the n-th group of dstStep indices.
                shift = 8 - srcBits;
                int offset = 0;
                for (int j = 0; j < step; j += dstStep, offset += 256)
                {
                    byte b = 0;
                    shiftDst = 8 - sampleBits;
                    for (int i = 0; i < dstStep; i++)
                    {
                        int idx = cp.source(mp[(k >> shift) & mask1]);
                        if (idx > dstMask2)
                            idx = fallbackIndex;
                        b = (byte) (b & 0xff | ((byte) (idx << shiftDst)) & 0xff);
                        shift -= srcBits;
                        shiftDst -= sampleBits;
                    }
                    lookup[k + offset] = b;
                }
            }
        } else
        if (paletteSize == 0)
        {
            // paletteSize 0 copies each index as is, using fallbackIndex when it does not fit in
            // sampleBits.
            for (int k = 0; k < 256; k++)
            {
                byte b;
                shift = 8 - srcBits;
                int offset = 0;
                for (int j = 0; j < step; j += dstStep, offset += 256)
                {
                    b = 0;
                    shiftDst = 8 - sampleBits;
                    for (int i = 0; i < dstStep; i++)
                    {
                        int idx = (k >> shift) & mask1;
                        if (idx > dstMask2)
                            idx = fallbackIndex;
                        b = (byte) (b & 0xff | ((byte) (idx << shiftDst)) & 0xff);
                        shift -= srcBits;
                        shiftDst -= sampleBits;
                    }
                    lookup[k + offset] = b;
                }
            }

        } else
        {
            byte[] mp = mapIndices(planeCount, srcType, pixelType, entrCnt, dstEntrCnt);

            for (int k = 0; k < 256; k++)
            {
                shift = 8 - srcBits;
                int offset = 0;
                for (int j = 0; j < step; j += dstStep, offset += 256)
                {
                    byte b = 0;
                    shiftDst = 8 - sampleBits;
                    for (int i = 0; i < dstStep; i++)
                    {
                        b = (byte) (b & 0xff | ((byte) ((mp[(k >> shift) & mask1] & 0xff) << shiftDst)) & 0xff);
                        shift -= srcBits;
                        shiftDst -= sampleBits;
                    }
                    lookup[k + offset] = b;
                }
            }
        }
    }

    @Override
    protected void convertLine(final byte[] src, int srcOffset, int srcOffsetBit, int dstWidth, int dstHeight, final byte[] res, int dstOffset,
            int dstStride)
    {
        int width = dstWidth * srcBits;
        // Example: srcBits 1, lanes 4, srcOffsetBit 3, dstWidth 10 gives srcCount 2, dstOffs0 1,
        // dstCount 6 and startLane 1.
        int srcCount = (srcOffsetBit + width - 1) / 8 - (srcOffsetBit / 8) + 1;
        int dstOffs0 = srcOffsetBit * lanes / 8;
        int dstCount = ((width + srcOffsetBit) * lanes - 1) / 8 - dstOffs0 + 1;
        int startLane = srcOffsetBit / laneBits % lanes;

        for (int i = 0; i < dstHeight; i++)
        {
            int si = srcOffset + (sourceLineSize * i);
            int di = dstOffset + (i * dstStride);

            // Only the first source byte starts at startLane's block; in the example it writes
            // lanes 1 to 3, the second byte writes 3 more, and dstCount stops it there.
            int b1 = startLane * 256;
            int m = 0;
            int size1 = startLane;
            for (int j = 0; j < srcCount; j++, size1 = 0, b1 = 0)
            {
                byte b = src[si++];
                int size2 = MathHelper.min(MathHelper.min(lanes, lanes - size1), dstCount - m);
                for (int k = 0; k < size2; k++)
                {
                    byte val = lookup[b1 + (b & 0xff)];
                    res[di + m] = val;
                    m++;
                    b1 += 256;
                }
            }
        }
    }

    /**
     * Indexed as lane * 256 + source byte value.
     */
    protected byte[] lookup;
    private int lanes;
    private int laneBits;
}
