package com.aspose.imaging.internal.exif;

import com.aspose.imaging.system.Enum;

/**
 * Specifies a unit for speed measuring.
 */
public final class SpeedUnit2 extends Enum
{
	/**
	 * Kilometers per hour.
	 */
    public static final int unit75 = 0x4b;
	/**
	 * Miles per hour.
	 */
    public static final int unit77 = 0x4d;
	/**
	 * Knots (nautical miles per hour).
	 */
    public static final int unit78 = 0x4e;
	/**
	 * Unknown unit.
	 */
    public static final int unknown = 0x0;

	static
	{
		Enum.register(new SimpleEnum(SpeedUnit2.class, Integer.class)
		{
			{
				addConstant("", unit75);
				addConstant("", unit77);
				addConstant("", unit78);
				addConstant("Unknown", unknown);
			}
		});
	}

	private SpeedUnit2()
	{
	}
}
