package com.aspose.imaging.internal.tiffenums;

/**
 * Specifies how to convert color to black and white bitmaps of lower color depth.
 */
public final class Dithering extends com.aspose.imaging.system.Enum
{
	static
	{
		// Registered values 1 to 3 equal the hex constants below (0x0001 is 1). There is no 0
		// value, so 0 matches no dithering mode.
		register(new SimpleEnum(Dithering.class, Integer.class)
		{
			{
				addConstant("NoDithering", (1));
				addConstant("HalfTone", (2));
				addConstant("ErrorDiffuse", (3));
			}
		});
	}

	private Dithering()
	{
	}
	
    /**
     * Do not use dithering. Incoming colors are matched to the closest color available.
     */
    public final static int noDithering = 0x0001;
    /**
     * Use halftone dithering.
     */
    public final static int halfTone = 0x0002;
    /**
     * Use error diffusion dithering.
     */
    public final static int errorDiffuse = 0x0003;
}
