/*
 * Integer constants for resolution units, 1 for pixels per inch and 2 for pixels per centimeter,
 * registered with the Enum framework.
 */
package com.aspose.imaging.internal.units;

import com.aspose.imaging.system.Enum;

public final class ResolutionUnit2 extends com.aspose.imaging.system.Enum
{

	/** 
	  Pixels per inch
	*/
	public static final int PX_PER_INCH = 1;
	/** 
	 Pixels per cm
	*/
	public static final int PX_PER_CM = 2;

	static
	{
		Enum.register(new ResolutionUnitValues());
	}

	private ResolutionUnit2()
	{
	}

	
	private static final class ResolutionUnitValues extends Enum.SimpleEnum
	{
		
		ResolutionUnitValues()
		{
			super(ResolutionUnit2.class, Integer.class);
			

			// The registered names differ from the field names, so "PxPerCm" is the name tied to
			// value 2.
			addConstant("PxPerInch", PX_PER_INCH);
			addConstant("PxPerCm", PX_PER_CM);
		}
	}
}
