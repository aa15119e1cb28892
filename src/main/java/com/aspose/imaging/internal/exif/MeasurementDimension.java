/*
 * Two- and three-dimensional measurement codes registered with the shared Enum base; the stored
 * values are 50 and 51, not 2 and 3, so a dimension count cannot be compared with them directly.
 */
package com.aspose.imaging.internal.exif;

/**
 *  GPS MeasureMode (two-dimensional or three-dimensional measurement)
 */
public final class MeasurementDimension extends com.aspose.imaging.system.Enum
{
	/**
	 * two-dimensional measurement
	 */
	public static final int TwoDimensionalMeasurement = 50;
	/**
	 * three-dimensional measurement
	 */
	public static final int ThreeDimensionalMeasurement = 51;

	private MeasurementDimension()
	{
	}

	static 
	{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(MeasurementDimension.class, Integer.class)
		{
			{
				addConstant("TwoDimensionalMeasurement", 50);
				addConstant("ThreeDimensionalMeasurement", 51);
            }
        });
    }
}
