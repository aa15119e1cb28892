/*
 * Holds the two integer codes for the latitude reference and registers them with display names in
 * the shared Enum registry when the class loads.
 */
package com.aspose.imaging.internal.exif;

import com.aspose.imaging.system.Enum;

/**
 * Specifies a latitude reference.
 */
public final class LatitudeRef extends Enum
{
	/**
	 * North latitude.
	 */
    public static final int north = 0x4e;
	/**
	 * South latitude.
	 */
    public static final int south = 0x53;

	static
	{
		Enum.register(new SimpleEnum(LatitudeRef.class, Integer.class)
		{
			{
				addConstant("North", north);
				addConstant("South", south);
			}
		});
	}

	private LatitudeRef()
	{
	}
}
