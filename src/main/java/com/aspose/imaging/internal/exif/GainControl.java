package com.aspose.imaging.internal.exif;

/**
 * The Gain Control
 */
public final class GainControl extends com.aspose.imaging.system.Enum
{
	/**
	 * 0, none
	 */
	public static final int None = 0;
	/**
	 * 1, low gain up
	 */
	public static final int LowGainUp = 1;
	/**
	 * 2, high gain up
	 */
	public static final int HighGainUp = 2;
	/**
	 * 3, low gain down
	 */
	public static final int LowGainDown = 3;
	/**
	 * 4, high gain down
	 */
	public static final int HighGainDown = 4;

	private GainControl()
	{
	}

	static 
	{
		// Registered names must stay identical to the constant names so name and value lookups
		// agree.
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(GainControl.class, Integer.class)
		{
			{
				addConstant("None", 0);
				addConstant("LowGainUp", 1);
				addConstant("HighGainUp", 2);
				addConstant("LowGainDown", 3);
				addConstant("HighGainDown", 4);
            }
        });
    }
}
