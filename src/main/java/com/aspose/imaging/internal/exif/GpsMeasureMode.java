package com.aspose.imaging.internal.exif;

/**
 *  GPS measurement status; A = measurement in progress, V = measurement interoperability
 */
public final class GpsMeasureMode extends com.aspose.imaging.system.Enum
{
	/**
	 * Measurement In Progress
	 */
	public static final int MeasurementInProgress = 65;
	/**
	 * Measurement Interoperability
	 */
	public static final int MeasurementInteroperability = 86;

	private GpsMeasureMode()
	{
	}

	static 
	{
		// The values 65 and 86 are the character codes of A and V.
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(GpsMeasureMode.class, Integer.class)
		{
			{
				addConstant("MeasurementInProgress", 65);
				addConstant("MeasurementInteroperability", 86);
            }
        });
    }
}
