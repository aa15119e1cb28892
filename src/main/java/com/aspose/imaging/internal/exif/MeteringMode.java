/*
 * Metering mode codes 0 to 6 plus 255 for Other, registered with the shared Enum base, which
 * leaves the values 7 to 254 without a name.
 */
package com.aspose.imaging.internal.exif;

/**
 * Metering modes.
 */
public final class MeteringMode extends com.aspose.imaging.system.Enum
{
	public static final int Unknown = 0;
	public static final int Average = 1;
	public static final int CenterWeightedAverage = 2;
	public static final int Spot = 3;
	public static final int MultiSpot = 4;
	public static final int MultiSegment = 5;
	public static final int Partial = 6;
	public static final int Other = 0xFF;

	private MeteringMode()
	{
	}

	static 
	{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(MeteringMode.class, Integer.class)
		{
			{
				addConstant("Unknown", 0);
				addConstant("Average", 1);
				// The registered name Centerweightedaverage is cased differently from the
				// CenterWeightedAverage field.
				addConstant("Centerweightedaverage", 2);
				addConstant("Spot", 3);
				addConstant("MultiSpot", 4);
				addConstant("MultiSegment", 5);
				addConstant("Partial", 6);
				addConstant("Other", 0xFF);
            }
        });
    }
}
