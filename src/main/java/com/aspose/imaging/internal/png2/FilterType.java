package com.aspose.imaging.internal.png2;

import com.aspose.imaging.system.Enum;

/**
 * Holds PNG row filter codes as int constants: 0 to 4 are the standard's five filter types, and 5
 * lies outside them.
 */
public final class FilterType extends Enum
{
	private FilterType()
	{
	}
	public static final int NONE = 0;
	public static final int SUB = 1;
	public static final int UP = 2;
	public static final int AVG = 3;
	public static final int PAETH = 4;
	public static final int ADAPTIVE = 5;

	static
	{
		// Registers the same name and value pairs with Enum; keep them in step with the fields
		// above.
		Enum.register(new SimpleEnum(FilterType.class, Integer.class) {{
			addConstant("None", 0L);
			addConstant("Sub", 1L);
			addConstant("Up", 2L);
			addConstant("Avg", 3L);
			addConstant("Paeth", 4L);
			addConstant("Adaptive", 5L);
		}});
	}
}
