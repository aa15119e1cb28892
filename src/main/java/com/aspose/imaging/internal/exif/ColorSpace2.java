/*
 * Color space codes 1 (sRGB), 2 (AdobeRGB) and 65535 (uncalibrated, the largest unsigned 16-bit
 * value), registered with the shared Enum base.
 */
package com.aspose.imaging.internal.exif;

/**
 * Specifies the color space of the image data
 */
public final class ColorSpace2 extends com.aspose.imaging.system.Enum
{
	public static final int SRGB = 1;
	public static final int AdobeRGB = 2;
	public static final int Uncalibrated = 65535;

	private ColorSpace2()
	{
	}

	static 
	{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(ColorSpace2.class, Integer.class)
		{
			{
				// The registered name is sRGB, spelled differently from the SRGB field.
				addConstant("sRGB", 1);
				addConstant("AdobeRGB", 2);
				addConstant("Uncalibrated", 65535);
            }
        });
    }
}
