package com.aspose.imaging.internal.exif;

/**
 * A mathematical operator that is applied to the image data before an encoding scheme is applied
 */
public final class Predictor extends com.aspose.imaging.system.Enum
{
	/**
	 * No prediction scheme used
	 */
	public static final int NoPredictionScheme = 1;
	/**
	 * Differencing order is horizontal
	 */
	public static final int HorizontalDifferencing = 2;

	private Predictor()
	{
	}

	static 
	{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(Predictor.class, Integer.class)
		{
			{
				// Registered names differ from the field names, so converting to or from text uses
				// these strings.
				addConstant("Nopredictionschemeused", 1);
				addConstant("Horizontaldifferencing", 2);
            }
        });
    }
}
