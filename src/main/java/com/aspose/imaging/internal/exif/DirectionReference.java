package com.aspose.imaging.internal.exif;

/**
 * Direction reference: true direction (T), magnetic direction (M) or unknown
 */
public final class DirectionReference extends com.aspose.imaging.system.Enum
{
	/**
	 * T means true direction.
	 */
	public static final int TrueNorth = 84;
	/**
	 * M means magnetic direction
	 */
	public static final int MagneticNorth = 77;
	/**
	 * Unknown reference
	 */
	public static final int UnknownReference = 0;

	private DirectionReference()
	{
	}

	static 
	{
		// T and M are registered by their letters with values 84 and 77, their character codes;
		// Unknown is 0.
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(DirectionReference.class, Integer.class)
		{
			{
				addConstant("T", 84);
				addConstant("M", 77);
				addConstant("Unknown", 0);
            }
        });
    }
}
