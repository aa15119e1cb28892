/*
 * Defines interpolation mode codes as int fields, the consecutive values 0 to 7 plus Invalid at
 * -1, and registers the same names and values as a simple enum definition when the class
 * initializes.
 */
package com.aspose.imaging.internal.emf2;

final class InterpolationMode extends com.aspose.imaging.system.Enum
{
	public static final int Default = 0;
	
	public static final int Low = 1;
	
	public static final int High = 2;
	
	public static final int Bilinear = 3;
	
	public static final int Bicubic = 4;
	
	public static final int NearestNeighbor = 5;
	
	public static final int HighQualityBilinear = 6;
	
	public static final int HighQualityBicubic = 7;
	
	/**
	 * Invalid sits outside the 0 to 7 range of the other constants, so it never matches a real
	 * mode; as an int it is -1, with every bit set.
	 */
	public static final int Invalid = ((-1));
	
	private static final class InterpolationModeDefinition extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		InterpolationModeDefinition()
		{
			// The names and values added here duplicate the public fields one for one, so editing
			// either side alone makes them disagree.
			super(InterpolationMode.class, Integer.class);
			addConstant("Default", 0);
			addConstant("Low", 1);
			addConstant("High", 2);
			addConstant("Bilinear", 3);
			addConstant("Bicubic", 4);
			addConstant("NearestNeighbor", 5);
			addConstant("HighQualityBilinear", 6);
			addConstant("HighQualityBicubic", 7);
			addConstant("Invalid", (-1));
		}
	}
	
	static
	{
		com.aspose.imaging.system.Enum.register(new InterpolationMode.InterpolationModeDefinition());
	}
	
	private InterpolationMode()
	{
	}
}
