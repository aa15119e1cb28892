package com.aspose.imaging.fileformats.cmx.objectmodel.enums;

import com.aspose.imaging.system.Enum;

/**
 * Indicates units of measurement.
 */
public final class Units extends Enum
{
	/**
	 * Measurements are in inches.
	 */
	public static final int Inches = 0;

	/**
	 * Measurements are in meters.
	 */
	public static final int Meters = 1;
	static
	{
		Enum.register(new UnitsRegistrar());
	}
	
	private Units()
	{
	}
	
	private static final class UnitsRegistrar extends SimpleEnum
	{
		UnitsRegistrar()
		{
			super(Units.class, Integer.class);

			// These names and numbers must match the public constants above, since this registrar
			// is what pairs each name with its value.
			addConstant("Inches", 0L);
			addConstant("Meters", 1L);
		}
	}
}
