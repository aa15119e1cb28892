package com.aspose.imaging.internal.tiffenums;

/**
 * Specifies units of measurement that give meaning to resolution information.
 */
public final class ResolutionUnit extends com.aspose.imaging.system.Enum
{
	static
	{
		// Registered values must equal the constants below. With none (1), the x and y resolutions
		// give only a ratio, not a physical size.
		register(new SimpleEnum(ResolutionUnit.class, Integer.class)
		{
			{
				addConstant("None", (1));
				addConstant("Inch", (2));
				addConstant("Centimeter", (3));
			}
		});
	}

	private ResolutionUnit()
	{
	}
	
	/**
     * No resolution unit.
     */
    public final static int none = 1;
    /**
     * Pixels per inch.
     */
    public final static int inch = 2;
    /**
     * Pixels per centimeter.
     */
    public final static int centimeter = 3;
}
