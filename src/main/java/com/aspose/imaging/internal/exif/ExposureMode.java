/*
 * Exposure mode codes, 0 for auto and 1 for manual, registered with the shared Enum base under the
 * same names as the fields.
 */
package com.aspose.imaging.internal.exif;

/**
 * The exposure mode
 */
public final class ExposureMode extends com.aspose.imaging.system.Enum
{
	/**
	 * Auto exposure
	 */
	public static final int Auto = 0;
	/**
	 * Manual exposure
	 */
	public static final int Manual = 1;

	private ExposureMode()
	{
	}

	static 
	{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(ExposureMode.class, Integer.class)
		{
			{
				addConstant("Auto", 0);
				addConstant("Manual", 1);
            }
        });
    }
}
