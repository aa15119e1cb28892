package com.aspose.imaging.fileformats.tiff.enums;

import com.aspose.imaging.system.Enum;

/**
 * Constants, related to Thresholding tag
 */
public final class TiffThresholds extends Enum
{



	/**
	 * No dithering or halftoning has been applied to the image data.
	 */
	public static final int NoDithering = 1;

	/**
	 * An ordered dither or halftone technique has been applied to the image data.
	 */
	public static final int HalfTone = 2;

	/**
	 * A randomized process such as error diffusion has been applied to the image data.
	 */
	public static final int ErrorDiffuse = 3;
	



	/**
	 * There are no instances. The class only holds constants and registers them.
	 */
	private TiffThresholds()
	{
	}

	/**
	 * Maps names to Thresholding values. Keep this list in step with the fields above.
	 */
	private static final class ThresholdRegistry extends SimpleEnum
	{
		ThresholdRegistry()
		{
			super(TiffThresholds.class, Integer.class);
			addConstant("NoDithering", TiffThresholds.NoDithering);
			addConstant("HalfTone", TiffThresholds.HalfTone);
			addConstant("ErrorDiffuse", TiffThresholds.ErrorDiffuse);
		}

	}

	static
	{
		// Registered once, when the class is initialized.
		Enum.register(new ThresholdRegistry());
	}
}
