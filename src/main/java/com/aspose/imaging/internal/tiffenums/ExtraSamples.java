package com.aspose.imaging.internal.tiffenums;

/**
 * Specifies that an extra component (the 4th, 5th,..) is an opacity channel, an associated alpha channel with pre-multiplied color data ("associated alpha"), or an unassociated alpha channel with color data not-pre-multiplied ("unassociated alpha").
 */
public final class ExtraSamples extends com.aspose.imaging.system.Enum
{
	static
	{
		// There is one value per extra component. 1 means color is already multiplied by alpha,
		// and 2 means it is not. Values must match the constants below.
		register(new SimpleEnum(ExtraSamples.class, Integer.class)
		{
			{
				addConstant("Unspecified", (0));
				addConstant("Associated", (1));
				addConstant("Unassociated", (2));
			}
		});
	}

	private ExtraSamples()
	{
	}
	
    /**
     * Unspecified data.
     */
    public final static int unspecified = 0;
    /**
     * Associated alpha with pre-multiplied color.
     */
    public final static int associated = 1;
    /**
     * Unassociated alpha.
     */
    public final static int unassociated = 2;
}
