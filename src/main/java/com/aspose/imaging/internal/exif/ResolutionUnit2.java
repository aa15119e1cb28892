package com.aspose.imaging.internal.exif;

/**
 * Units along the horizontal and vertical resolution axes
 */
public final class ResolutionUnit2 extends com.aspose.imaging.system.Enum
{
	/**
	 * No units; width:height ratio is specified
	 */
	public static final int None = 1;
	/**
	 * US traditional
	 */
	public static final int Inch = 2;
	/**
	 * Metric
	 */
	public static final int Cm = 3;

	private ResolutionUnit2()
	{
	}

	static 
	{
		// Values start at 1 with None; there is no zero constant for this enum.
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(ResolutionUnit2.class, Integer.class)
		{
			{
				addConstant("None", 1);
				addConstant("Inch", 2);
				addConstant("Cm", 3);
            }
        });
    }
}
