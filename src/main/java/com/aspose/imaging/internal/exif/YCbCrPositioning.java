package com.aspose.imaging.internal.exif;

/**
 * The position of chrominance components in relation to the luminance component.
 */
public final class YCbCrPositioning extends com.aspose.imaging.system.Enum
{
	/**
	 * Centered
	 */
	public static final int Centered = 1;
	/**
	 * Co-sited
	 */
	public static final int CoSited = 2;

	private YCbCrPositioning()
	{
	}

	static 
	{
		// Values are 1 and 2; zero has no registered name.
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(YCbCrPositioning.class, Integer.class)
		{
			{
				addConstant("Centered", 1);
				addConstant("CoSited", 2);
            }
        });
    }
}
