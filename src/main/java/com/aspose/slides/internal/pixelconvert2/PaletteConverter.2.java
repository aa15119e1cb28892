/*
 * Remaps packed palette indices without changing their bit width: setup builds a 256-entry table
 * giving, for every source byte, the same byte with each index replaced, and convertLine passes
 * each source byte of a row through it. setup must run before convertLine.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.imaging3.CachedPalette;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public final class PaletteConverter extends ColorConverter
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

        // maps every source byte (several packed indices) to its converted byte
        lookup = new byte[256];

        int entrCnt = TypeChecks.castToInt(MathHelper.pow(2.0, srcBits), 14);
        int step = 8 / srcBits;
        int shift;
        int mask1 = entrCnt - 1;
        int mask2 = mask1;

        // paletteSize 2 uses the mapIndices table built with srcType on both sides; otherwise each
        // index becomes a padded source palette color, then the index CachedPalette.source
        // returns, or fallbackIndex if that exceeds srcBits.
        if (paletteSize == 2)
        {
            byte[] mp = mapIndices(planeCount, srcType, srcType, entrCnt, entrCnt);

            for (int j = 0; j < 256; j++)
            {
                shift = 8 - srcBits;
                byte b = 0;
                for (int i = 0; i < step; i++)
                {
                    // Each mapped index is written back at the same shift, so the output byte
                    // keeps the input layout.
                    b = (byte) (b & 0xff | ((byte) ((mp[(j >> shift) & mask1] & 0xff) << shift)) & 0xff);
                    shift -= srcBits;
                }
                lookup[j] = b;
            }
        }
        else
        {
            int[] mp = padPalette(sourcePalette, srcBits).getEntries();
            CachedPalette cp = new CachedPalette(targetPalette);

            for (int j = 0; j < 256; j++)
            {
                shift = 8 - srcBits;
                byte b = 0;
                for (int i = 0; i < step; i++)
                {
                    int idx = cp.source(mp[(j >> shift) & mask1]);
                    if (idx > mask2)
                        idx = fallbackIndex;
                    b = (byte) (b & 0xff | ((byte) (idx << shift)) & 0xff);
                    shift -= srcBits;
                }
                lookup[j] = b;
            }
        }
    }

    @Override
    protected void convertLine(final byte[] src, int srcOffset, int srcOffsetBit, int dstWidth, int dstHeight, final byte[] res, int dstOffset,
            int dstStride)
    {
        // Counts the bytes covering dstWidth indices from srcOffsetBit on. Example: srcBits 2,
        // srcOffsetBit 0, dstWidth 5 gives 10 bits, so 2 bytes, and the unused bits of the last
        // byte are translated too.
        int srcCount = (srcOffsetBit + dstWidth * srcBits - 1) / 8 - (srcOffsetBit / 8) + 1;

        for (int i = 0; i < dstHeight; i++)
        {
            int si = srcOffset + (srcLineSize * i);
            int di = dstOffset + (i * dstStride);

            for (int j = 0; j < srcCount; j++)
            {
                res[di + j] = lookup[src[si + j] & 0xff];
            }
        }
    }

    private byte[] lookup;
}
