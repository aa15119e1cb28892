/*
 * Sharpness codes registered with the shared Enum base under the field names; Normal is 0 and Low
 * is 1, so the numeric order does not follow the sharpness level.
 */
package com.aspose.imaging.internal.exif;

// The Sharpness enum provides scale information
public final class SharpnessLevel extends com.aspose.imaging.system.Enum
{
	public static final int Normal = 0;
	public static final int Low = 1;
	public static final int High = 2;

	private SharpnessLevel()
	{
	}

	static 
	{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(SharpnessLevel.class, Integer.class)
		{
			{
				addConstant("Normal", 0);
				addConstant("Low", 1);
				addConstant("High", 2);
            }
        });
    }
}
