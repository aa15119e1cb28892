/*
 * Declares three gray-handling int constants, 0 to 2, and registers them with the Enum base as
 * Default, SkipGrays and AltGrays.
 */
package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.system.Enum;

public final class GrayHandling extends Enum
{
	public static final int DEFAULT = 0;
	public static final int SKIP_GRAYS = 1;
	public static final int ALT_GRAYS = 2;

	static
	{
		register(new Enum.SimpleEnum(GrayHandling.class, Integer.class)
		{
			{
				addConstant("Default", 0L);
				addConstant("SkipGrays", 1L);
				addConstant("AltGrays", 2L);
			}
		});
	}
};
