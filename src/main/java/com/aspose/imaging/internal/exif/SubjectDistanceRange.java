/*
 * Subject distance codes registered with the shared Enum base under the field names; codes 1 to 3
 * grow with distance (macro, close, distant), while 0 stands for an unknown distance.
 */
package com.aspose.imaging.internal.exif;

/**
 * Subject distance range
 */
public final class SubjectDistanceRange extends com.aspose.imaging.system.Enum
{
	/**
	 * unknown
	 */
	public static final int Unknown = 0;
	/**
	 * Macro
	 */
	public static final int Macro = 1;
	/**
	 * Close view
	 */
	public static final int CloseView = 2;
	/**
	 * Distant view
	 */
	public static final int DistantView = 3;

	private SubjectDistanceRange()
	{
	}

	static 
	{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(SubjectDistanceRange.class, Integer.class)
		{
			{
				addConstant("Unknown", 0);
				addConstant("Macro", 1);
				addConstant("CloseView", 2);
				addConstant("DistantView", 3);
            }
        });
    }
}
