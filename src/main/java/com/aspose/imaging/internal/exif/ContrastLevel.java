/*
 * Contrast codes registered with the shared Enum base under the field names; Normal is 0 and Low
 * is 1, so a larger code does not mean more contrast.
 */
package com.aspose.imaging.internal.exif;

// The Contrast enum defines some standard levels.
public final class ContrastLevel extends com.aspose.imaging.system.Enum
{
	public static final int Normal = 0;
	public static final int Low = 1;
	public static final int High = 2;

	private ContrastLevel()
	{
	}

	static 
	{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(ContrastLevel.class, Integer.class)
		{
			{
				addConstant("Normal", 0);
				addConstant("Low", 1);
				addConstant("High", 2);
            }
        });
    }
}
