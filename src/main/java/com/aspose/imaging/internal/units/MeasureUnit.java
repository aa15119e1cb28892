/*
 * Integer constants for measurement units, from 1 (inches) to 5 (columns), registered with the
 * Enum framework by name. The class cannot be instantiated and serves only as a holder of these
 * values.
 */
package com.aspose.imaging.internal.units;

import com.aspose.imaging.system.Enum;

public final class MeasureUnit extends com.aspose.imaging.system.Enum
{

	/** 
	 Inches
	*/
	public static final int INCHES = 1;
	/** 
	 Centimeters
	*/
	public static final int CENTIMETERS = 2;
	/** 
	 Points
	*/
	public static final int POINTS = 3;
	/** 
	 Picas
	*/
	public static final int PICAS = 4;
	/** 
	 Columns
	*/
	public static final int COLUMNS = 5;

	static
	{
		// Runs once when the class loads, so the names are registered before any lookup by this
		// type.
		Enum.register(new MeasureUnitValues());
	}

	private MeasureUnit()
	{
	}

	
	private static final class MeasureUnitValues extends Enum.SimpleEnum
	{
		
		MeasureUnitValues()
		{
			super(MeasureUnit.class, Integer.class);
			

			// Each name is bound to its constant, so for example "Points" maps to 3.
			addConstant("Inches", INCHES);
			addConstant("Centimeters", CENTIMETERS);
			addConstant("Points", POINTS);
			addConstant("Picas", PICAS);
			addConstant("Columns", COLUMNS);
		}
	}
}
