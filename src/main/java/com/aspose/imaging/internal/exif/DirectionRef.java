/*
 * Holds the two integer codes for the direction reference and registers them with display names in
 * the shared Enum registry when the class loads, so stored codes can be mapped to names.
 */
package com.aspose.imaging.internal.exif;

import com.aspose.imaging.system.Enum;

/**
 * Specifies direction reference.
 */
public final class DirectionRef extends Enum
{
	/**
	 * True direction.
	 */
    public static final int trueDirection = 0x54;
	/**
	 * Magnetic direction.
	 */
    public static final int magneticDirection = 0x4d;

	static
	{
		Enum.register(new SimpleEnum(DirectionRef.class, Integer.class)
		{
			{
				addConstant("TrueDirection", trueDirection);
				addConstant("MagneticDirection", magneticDirection);
			}
		});
	}

	private DirectionRef()
	{
	}
}
