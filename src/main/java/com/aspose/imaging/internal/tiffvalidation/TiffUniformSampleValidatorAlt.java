/*
 * Applies the same rule as TiffUniformSampleValidator before the TiffValidatorBase checks: with
 * compression 6 or 7, bitsPerSample must hold three equal entries from 2 to 8, e.g. [5,5,5] passes
 * but [1,1,1] or [9,9,9] fail. The exception text is joined from two parts with
 * StringUtils2.concat and then formatted with the array, photometric and compression.
 */
package com.aspose.imaging.internal.tiffvalidation;

import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * TIFF uniform sample validator alt
 */
public class TiffUniformSampleValidatorAlt extends TiffValidatorBase implements TiffPhotometricValidator
{
    /**
     * @param tiffOptions The TIFF options
     */
    public TiffUniformSampleValidatorAlt(TiffOptions tiffOptions)
    {
        super(tiffOptions);
    }

    /**
     * Validates this instance.
     */
    @Override
    public boolean validate(boolean quietMode)
    {
        // JPEG compressions (7 and 6) need three equal samples of 2 to 8 bits
        if ((compression == 7 || compression == 6 ) &&
                (bitsPerSample.length != 3
                        || (bitsPerSample[0] & 0xffff) != (bitsPerSample[1] & 0xffff) || (bitsPerSample[0] & 0xffff) != (bitsPerSample[2] & 0xffff)
                        || (bitsPerSample[0] & 0xffff) < 2 || (bitsPerSample[0] & 0xffff) > 8))
        {
            if (quietMode) return false;

            throw new TiffImageException(
                    StringUtils2.format(StringUtils2.concat( new String[]  {"Invalid bits per sample " +
                                    "combination {0} for Photometric={1} and Compression={2}. ",
                            "The bits per sample should be [8,8,8], [7,7,7], " +
                                    "[6,6,6], [5,5,5], [4,4,4], [3,3,3] or [2,2,2]" }),
                    new Object[] {formatArray(bitsPerSample), photometric, compression}), 5);
        }
        // Non-JPEG compressions, or a passing sample layout, fall through to the base photometric
        // and compression checks.
        return super.validate(quietMode);
    }
}
