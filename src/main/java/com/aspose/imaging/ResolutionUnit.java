/*
 * Defines byte constants for resolution units and registers each name with its value through
 * Enum.register when the class is initialized.
 */
package com.aspose.imaging;

/** 
 Enumeration of resolution units
*/
public final class ResolutionUnit extends com.aspose.imaging.system.Enum {

	private ResolutionUnit()
	{
	}

	/** 
	 No unit
	*/
	public static final byte None = (byte)0;

	/** 
	 Inch dpi measuring unit
	*/
	public static final byte Inch = (byte)1;

	/** 
	 Centimeter measuring unit
	*/
	public static final byte Cm = (byte)2;

	static
	{
		com.aspose.imaging.system.Enum.register(new ResolutionUnitValues());
	}

	private static final class ResolutionUnitValues extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		ResolutionUnitValues()
		{
			// Byte.class matches the byte type of the constants, so changing their type needs a
			// matching change here.
			super(ResolutionUnit.class, Byte.class);
			addConstant("None", com.aspose.imaging.ResolutionUnit.None);
			addConstant("Inch", com.aspose.imaging.ResolutionUnit.Inch);
			addConstant("Cm", com.aspose.imaging.ResolutionUnit.Cm);
		}
	}
}
