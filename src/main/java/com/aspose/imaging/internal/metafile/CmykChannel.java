/*
 * Declares one int constant for each CMYK channel, 0 to 3, plus LAST at 4, and registers all five
 * with the Enum base.
 */
package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.system.Enum;

public final class CmykChannel extends Enum
{
	public static final int CYAN = 0;
	public static final int MAGENTA = 1;
	public static final int YELLOW = 2;
	public static final int BLACK = 3;
	/**
	 * LAST is one past BLACK, so it equals the number of channel constants above it.
	 */
	public static final int LAST = 4;

	static
	{
		register(new Enum.SimpleEnum(CmykChannel.class, Integer.class)
		{
			{
				addConstant("ColorChannelC", 0L);
				addConstant("ColorChannelM", 1L);
				addConstant("ColorChannelY", 2L);
				addConstant("ColorChannelK", 3L);
				addConstant("ColorChannelLast", 4L);
			}
		});
	}
};
