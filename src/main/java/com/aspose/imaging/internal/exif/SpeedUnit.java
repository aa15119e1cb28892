package com.aspose.imaging.internal.exif;

/**
 *  GPSSpeedRef: the speed unit used for GPSSpeed; K = km/h, M = mph, N = knots
 */
public final class SpeedUnit extends com.aspose.imaging.system.Enum
{
	/**
	 * Values are the character codes of K, M and N, the letters the comment lists.
	 */
	public static final int Kmh = 75;
	public static final int Mph = 77;
	public static final int Knots = 78;

	private SpeedUnit()
	{
	}

	static 
	{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(SpeedUnit.class, Integer.class)
		{
			{
				addConstant("Kmh", 75);
				addConstant("Mph", 77);
				addConstant("Knots", 78);
            }
        });
    }
}
