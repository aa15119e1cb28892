/*
 * Checks TIFF options against a fixed table of photometric, bits-per-sample and compression
 * combinations for file standard 0. The base constructor first copies the option values into
 * fields, then this constructor refuses any other file standard. validate switches on photometric
 * and tests sample count, then bit depth, then compression, stopping at the first mismatch; in
 * quiet mode it returns false instead of throwing. It does not call the base validate, so the base
 * rules for color maps and YCbCr are not applied here.
 */
package com.aspose.imaging.internal.tiffvalidation;

import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * TIFF Baseline validator
 */
public class TiffBaselineValidator extends TiffValidatorBase implements TiffPhotometricValidator {

    /**
     * @param options The TIFF options
     */
    public TiffBaselineValidator(TiffOptions options) {
        super(options);

        // Runs after super(options), so null options are already rejected by the base constructor
        // before getFileStandard is reached.
        int fileStandard = options.getFileStandard();
        // only the baseline file standard (0) is accepted
        if (fileStandard != 0) {
            // Throwing here means a validator object exists only for file standard 0.
            throw new TiffImageException(StringUtils2.format("Invalid photometric validator for {0} TIFF file standard.", new Object[]{fileStandard}));
        }
    }

    /**
     * Validates this instance.
     */
    @Override
    public boolean validate(boolean quietMode) {
        // Starts true and is only ever set to false; the branches below are exclusive, so at most
        // one failure is reported.
        boolean result = true;
        int photometric = this.photometric;
        int compression = this.compression;
        int[] bitsPerSample = this.bitsPerSample;

        // Photometric 0 and 1 share one path, 2 and 3 have their own, and every other value, YCbCr
        // included, falls into default and fails.
        switch (this.photometric) {
            case 0:
            case 1:
                // Sample count is the array length, so grayscale and bi-level images need exactly
                // one entry.
                if (this.bitsPerSample.length != 1) {
                    if (quietMode) {
                        result = false;
                    } else {
                        throw new TiffImageException("The MinIsWhite or MinIsBlack photometric for TIFF images require samples per pixels to be equal 1.", 5);
                    }
                } else {
                    // Masking reads the entry as an unsigned 16-bit value, so a stored -1 becomes
                    // 65535 and fails every depth test below.
                    int bits = bitsPerSample[0] & 0xFFFF;

                    // Bi-level data accepts three compression codes and grayscale only two; e.g.
                    // compression 2 passes for [1] but fails for [8].
                    if (bits == 1) {
                        if (compression != 1 && compression != 32773 && compression != 2) {
                            if (quietMode)
                                result = false;
                            else
                                throw new TiffImageException(
                                        StringUtils2.format("Invalid compression {0} for bi-level images. The bi-level images with MinIsWhite or MinIsBlack photometric could only support three compression schemes: {1}, {2} or {3}."
                                                , new Object[]{compression, 1, 2, 32773}),
                                        4);
                        }
                    } else if (bits == 4 || bits == 8) {
                        if (compression != 1 && compression != 32773) {
                            if (quietMode)
                                result = false;
                            else
                                throw new TiffImageException(
                                        StringUtils2.format("Invalid compression {0} for grayscale images. " +
                                                        "The grayscale images with MinIsWhite or MinIsBlack photometric could only support two compression schemes: {1} or {2}.",
                                                new Object[]{compression, 1, 32773}), 4);
                        }
                    } else {
                        // Any depth other than 1, 4 or 8, such as [16], fails here before
                        // compression is looked at.
                        if (quietMode)
                            result = false;
                        else
                            throw new TiffImageException(
                                    StringUtils2.format("For photometric {0} expected 1, {1} or {2} bit per sample values.",
                                            new Object[]{photometric, 4, 8}), 7);
                    }
                }

                break;
            case 2:
                // At least three samples are needed; a fourth or later entry is allowed and its
                // depth is never checked.
                if (this.bitsPerSample.length < 3) {
                    if (quietMode)
                        result = false;
                    else
                        throw new TiffImageException("The RGB full color images with RGB photometric require 3 or more samples per pixels.", 5);
                } else if ((bitsPerSample[0] & 0xFFFF) != 8
                        || (bitsPerSample[1] & 0xFFFF) != 8
                        || (bitsPerSample[2] & 0xFFFF) != 8) {
                    // Reached when any of the first three depths is not 8, e.g. [8, 8, 16].
                    if (quietMode)
                        result = false;
                    else
                        throw new TiffImageException(StringUtils2.format("Invalid bits per sample values for RGB full color images. " +
                                "For photometric {0} expected [{1}, {1}, {1}] bit per sample values.", new Object[]{this.photometric, 8}), 7);
                } else if (compression != 1 && compression != 32773) {
                    // Sample count and depths already passed, so only the compression code is left
                    // to check.
                    if (quietMode)
                        result = false;
                    else
                        throw new TiffImageException(StringUtils2.format("Invalid compression {0} for RGB full color images. " +
                                        "The RGB full color images with RGB photometric could only support two compression schemes: {1} or {2}.",
                                new Object[]{compression, 1, 32773}),
                                4);
                }
                break;
            case 3:
                // Palette data needs exactly one sample per pixel.
                if (this.bitsPerSample.length != 1) {
                    if (quietMode)
                        result = false;
                    else
                        throw new TiffImageException("The palette-color images with Palette photometric require samples per pixels to be equal 1.", 5);
                } else {
                    int bits = bitsPerSample[0] & 0xFFFF;

                    // Unlike the grayscale path, a 1-bit palette image is refused; only 4 and 8
                    // bits pass.
                    if (bits != 4 && bits != 8) {
                        if (quietMode)
                            result = false;
                        else
                            throw new TiffImageException(StringUtils2.format("Invalid bits per sample values for palette-color images. " +
                                    "For photometric {0} expected {1} or {2} bit per sample values.", new Object[]{photometric, 4, 8}), 7);
                    } else if (compression != 1 && compression != 32773) {
                        if (quietMode)
                            result = false;
                        else
                            throw new TiffImageException(StringUtils2.format("Invalid compression {0} for palette-color images. " +
                                            "The palette-color images with Palette photometric could only support two compression schemes: {1} or {2}.",
                                    new Object[]{compression, 1, 32773}),
                                    4);
                    }
                }
                break;
            default:
                // formatArray renders bitsPerSample for the message, e.g. [8,8,8].
                if (quietMode)
                    result = false;
                else
                    throw new TiffImageException(
                            StringUtils2.format("The TIFF options parameters: photometric {0}, compression {1}, bits per sample {2} don't conform to TIFF Baseline 6.0 standard.",
                                    new Object[]{photometric, compression, formatArray(bitsPerSample)}), 8);
        }
        // With quietMode false, any failing input has already thrown before this line.
        return result;
    }
}
