/*
 * Adds one rule in front of the TiffValidatorBase checks: with compression 6 or 7, bitsPerSample
 * must hold exactly one value from 2 to 8 after unsigned 16-bit masking, so [8] passes while [1],
 * [12] or [8,8,8] fail. A failing combination returns false in quiet mode or throws; otherwise the
 * base validation decides.
 */
package com.aspose.imaging.internal.tiffvalidation;

import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * TIFF JPEG validator
 */
public class TiffJpegValidator extends TiffValidatorBase implements TiffPhotometricValidator
{
    /**
     * @param tiffOptions The TIFF options
     */
    public TiffJpegValidator(TiffOptions tiffOptions)
    {
        super(tiffOptions);
    }

    /**
     * Validates this instance.
     */
    @Override
    public boolean validate(boolean quietMode)
    {
        // JPEG compressions (7 and 6) need a single sample of 2 to 8 bits
        if ((compression == 7 || compression == 6) &&
                (bitsPerSample.length != 1 || (bitsPerSample[0] & 0xffff) < 2 || (bitsPerSample[0] & 0xffff) > 8))
        {
            if (quietMode) return false;

            throw new TiffImageException(StringUtils2.format("Invalid bits per sample " +
                            "combination {0} for Photometric={1} and Compression={2}. The bits per sample should be [{3}-{4}]",
                    new Object[]{formatArray(bitsPerSample), photometric, compression,
                    2, 8}), 7);
        }
        // Also reached for every other compression, which skips the extra rule; the base
        // photometric and compression tables still run.
        return super.validate(quietMode);
    }
}
