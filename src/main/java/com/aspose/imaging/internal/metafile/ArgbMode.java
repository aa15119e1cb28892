/*
 * Declares two int constants, ARGB32 as 0 and ARGB64 as 1, and registers them with the Enum base
 * as Argb32Mode and Argb64Mode.
 */
package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.system.Enum;

public final class ArgbMode extends Enum
{
	public static final int ARGB32 = 0;
	public static final int ARGB64 = 1;

	static
	{
		register(new Enum.SimpleEnum(ArgbMode.class, Integer.class)
		{
			{
				addConstant("Argb32Mode", 0L);
				addConstant("Argb64Mode", 1L);
			}
		});
	}
}
