/*
 * Holds the two byte codes for the altitude reference and registers them, with their display
 * names, in the shared Enum registry when the class loads; the private constructor prevents
 * instances.
 */
package com.aspose.imaging.internal.exif;

import com.aspose.imaging.system.Enum;

/**
 * Specifies altitude reference.
 */
public final class AltitudeRef extends Enum
{
	/**
	 * Above sea level.
	 */
    public static final byte aboveSeaLevel = 0x0;
	/**
	 * Below sea level.
	 */
    public static final byte belowSeaLevel = 0x1;

	static
	{
		// Registered with Byte.class, unlike the sibling enums here that use Integer.class, so
		// lookups go through byte values.
		Enum.register(new SimpleEnum(AltitudeRef.class, Byte.class)
		{
			{
				addConstant("AboveSeaLevel", aboveSeaLevel);
				addConstant("BelowSeaLevel", belowSeaLevel);
			}
		});
	}

	private AltitudeRef()
	{
	}
}
