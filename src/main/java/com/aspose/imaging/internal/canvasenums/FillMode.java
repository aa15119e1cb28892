package com.aspose.imaging.internal.canvasenums;

/**
 * Specifies how the interior of a closed path is filled.
 */
public final class FillMode extends com.aspose.imaging.system.Enum
{
	/**
	 * Fills the regions selected by the non-zero winding rule.
        
	 */
	public static final int NonZero = 0;
	/**
	 * Fills the region if a ray drawn from that region crosses the path an odd number of times.
        
	 */
	public static final int EvenOdd = 1;

	/**
	 * Registering the name table once at class load lets the shared Enum helpers map these int
	 * constants to and from their names.
	 */
	static
	{
		// Registration runs when the class is first loaded; the table maps each name to the value
		// of its public constant.
		com.aspose.imaging.system.Enum.register(new FillModeValues());
	}
	private static final class FillModeValues extends com.aspose.imaging.system.Enum.SimpleEnum
        {
		FillModeValues()
		{
			super(FillMode.class, Integer.class);
			// The registered values must stay equal to the public constants above, or name lookups
			// and the int fields disagree.
			addConstant("NonZero", 0L);
			addConstant("EvenOdd", 1L);
		}
	}

	private FillMode()
	{
	}
}
