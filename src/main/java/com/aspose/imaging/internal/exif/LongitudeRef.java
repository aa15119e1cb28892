/*
 * Holds the two integer codes for the longitude reference and registers them with display names in
 * the shared Enum registry when the class loads.
 */
package com.aspose.imaging.internal.exif;

import com.aspose.imaging.system.Enum;

/**
 * Specifies a longitude reference.
 */
public final class LongitudeRef extends Enum
{
	/**
	 * East longitude.
	 */
    public static final int east = 0x45;
	/**
	 * West longitude.
	 */
    public static final int west = 0x57;

	static
	{
		Enum.register(new SimpleEnum(LongitudeRef.class, Integer.class)
		{
			{
				addConstant("East", east);
				addConstant("West", west);
			}
		});
	}

	private LongitudeRef()
	{
	}
}
