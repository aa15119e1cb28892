package com.aspose.imaging.internal.tiffenums;

/**
 * Specifies reading errors.
 */
public final class TiffErrorCode extends com.aspose.imaging.system.Enum
{
	static
	{
		// 0 is the only value meaning success, and every nonzero code names one mismatch between
		// tags. Registered values must match the constants below, so a new code needs both a
		// registration and a field.
		register(new SimpleEnum(TiffErrorCode.class, Integer.class)
		{
			{
				addConstant("NoError", (0));
				addConstant("NoColorMap", (1));
				addConstant("ColorMapLengthInvalid", (2));
				addConstant("CompressionSppMismatch", (3));
				addConstant("PhotometricCompressionMismatch", (4));
				addConstant("PhotometricSppMismatch", (5));
			}
		});
	}

	private TiffErrorCode()
	{
	}
	
    /**
     * No error.
     */
    public final static int noError = 0;
    /**
     * No Color Map tag for Palletized image.
     */
    public final static int noColorMap = 1;
    /**
     * Color Map length is not valid.
     */
    public final static int colorMapLengthInvalid = 2;
    /**
     * Samples per pixel value does not match approriate compression value.
     */
    public final static int compressionSppMismatch = 3;

    /**
     * Photo metric value does not match to compression value.
     */
    public final static int photometricCompressionMismatch = 4;
    /**
     * Photo metric value does not match to samples per pixel value.
     */
    public final static int photometricSppMismatch = 5;
}
