/*
 * Maps a TiffOptions configuration to a baseline encoding mode number and returns 0 when no rule
 * matches. The numbers 0 to 4 coincide with the BaselineProcess constant values.
 */
package com.aspose.imaging.internal.tiffsupport;

import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;

public final class TiffCodecSelector
{
    private TiffCodecSelector()
    {
    }

    public static int getEncodingMode(TiffOptions tiffOptions)
    {
        if (tiffOptions == null)
            throw new ArgumentNullException("options");

        // Any non-zero file standard skips every check and yields 0.
        if (tiffOptions.getFileStandard() != 0)
            return 0;

        // photometric: 0/1 grayscale, 2 RGB, 3 palette; compression: 1 none, 2 CCITT, 32773 PackBits
        final int photometric = tiffOptions.getPhotometric();
        final int compression = tiffOptions.getCompression();
        final int[] bitsPerSample = tiffOptions.getBitsPerSample();
        // The 0xFFFF mask compares only the low 16 bits of each sample, so 65544 counts as 8. The
        // 1-bit test comes first and is the only rule that also accepts compression 2.
        if ((photometric == 0 || photometric == 1) &&
            (compression == 1 || compression == 32773 || compression == 2) &&
            bitsPerSample.length == 1 && (bitsPerSample[0] & 0x0000FFFF) == 1)
        {
            return 1;
        }

        if ((photometric == 0 || photometric == 1) &&
            (compression == 1 || compression == 32773) &&
            bitsPerSample.length == 1 &&
            ((bitsPerSample[0] & 0x0000FFFF) == 4 || (bitsPerSample[0] & 0x0000FFFF) == 8))
        {
            return 2;
        }

        if (photometric == 3 &&
            (compression == 1 || compression == 32773) &&
            bitsPerSample.length == 1 &&
            ((bitsPerSample[0] & 0x0000FFFF) == 4 || (bitsPerSample[0] & 0x0000FFFF) == 8))
        {
            return 3;
        }

        // Full color needs at least three entries of 8 bits, samples-per-pixel of 3 or more and no
        // color map; for example, photometric 2, bits {8, 8, 8} and compression 1 give 4.
        if (photometric == 2 &&
            (compression == 1 || compression == 32773) &&
            bitsPerSample.length >= 3 &&
            (bitsPerSample[0] & 0x0000FFFF) == 8 && (bitsPerSample[1] & 0x0000FFFF) == 8 &&
            (bitsPerSample[2] & 0x0000FFFF) == 8 &&
            (tiffOptions.getSamplesPerPixel() & 0x0000FFFF) >= 3 &&
            tiffOptions.getColorMap() == null)
        {
            return 4;
        }

        return 0;
    }
}
