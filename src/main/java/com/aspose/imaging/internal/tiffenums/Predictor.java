package com.aspose.imaging.internal.tiffenums;

/**
 * Specifies prediction to use in data compression.
 */
public final class Predictor extends com.aspose.imaging.system.Enum
{
	static
	{
		// Registered values must match the int constants below. Value 2 stores each sample as its
		// difference from the sample to its left, so 10, 12, 15 becomes 10, 2, 3.
		register(new SimpleEnum(Predictor.class, Integer.class)
		{
			{
				addConstant("None", (1));
				addConstant("Horizontal", (2));
			}
		});
	}

	private Predictor()
	{
	}
	
	/**
     * Do not use predictor.
     */
    public final static int none = 1;
    
    /**
     * Do horizontal differencing.
     */
    public final static int horizontal = 2;
}
