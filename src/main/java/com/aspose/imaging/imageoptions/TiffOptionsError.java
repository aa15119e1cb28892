package com.aspose.imaging.imageoptions;

import com.aspose.imaging.system.Enum;

/**
 * Defines the error codes about invalid tiff options
 */
public final class TiffOptionsError extends Enum {
    /**
     * There are no errors.
     */
    public static final int NoError = 0;

    /**
     * No color map exist for palette image.
     */
    public static final int NoColorMap = 1;

    /**
     * The color map length is invalid.
     */
    public static final int ColorMapLengthInvalid = 2;

    /**
     * The compressions and samples per pixel mismatch.
     */
    public static final int CompressionSppMismatch = 3;

    /**
     * The photometric and compression mismatch has been found.
     */
    public static final int PhotometricCompressionMismatch = 4;

    /**
     * The photometric and samples per pixel mismatch has been found.
     */
    public static final int PhotometricSppMismatch = 5;

    /**
     * The alpha storage is not supported.
     */
    public static final int NotSupportedAlphaStorage = 6;

    /**
     * The photometric and bits per sample mismatch has been found.
     */
    public static final int PhotometricBitsPerSampleMismatch = 7;

    /**
     * The Baseline6 options mismatch has been found
     */
    public static final int Baseline6OptionsMismatch = 8;
    static {
        // Registration maps each name to its code for the Enum helpers. NoError must stay 0 and
        // the codes must match the constants above.
        Enum.register(new TiffOptionsErrorConstants());
    }

    private TiffOptionsError() {
    }

    private static final class TiffOptionsErrorConstants extends SimpleEnum {
        TiffOptionsErrorConstants() {
            super(TiffOptionsError.class, Integer.class);
            // Each entry must repeat its public constant exactly. A new error code needs both a
            // constant and an entry here.
            addConstant("NoError", 0L);
            addConstant("NoColorMap", 1L);
            addConstant("ColorMapLengthInvalid", 2L);
            addConstant("CompressionSppMismatch", 3L);
            addConstant("PhotometricCompressionMismatch", 4L);
            addConstant("PhotometricSppMismatch", 5L);
            addConstant("NotSupportedAlphaStorage", 6L);
            addConstant("PhotometricBitsPerSampleMismatch", 7L);
            addConstant("Baseline6OptionsMismatch", 8L);
        }
    }

}
