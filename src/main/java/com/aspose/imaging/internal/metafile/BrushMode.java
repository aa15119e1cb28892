/*
 * Declares DEFAULT as 0 and BRUSH as 1, and registers the same values with the Enum base under the
 * names Default and Brush.
 */
package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.system.Enum;

public final class BrushMode extends Enum
{
	public static final int DEFAULT = 0;
	public static final int BRUSH = 1;

	static
	{
		register(new Enum.SimpleEnum(BrushMode.class, Integer.class)
		{
			{
				addConstant("Default", 0L);
				addConstant("Brush", 1L);
			}
		});
	}
};
