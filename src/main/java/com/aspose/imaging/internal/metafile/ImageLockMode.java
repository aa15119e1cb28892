/*
 * Defines lock-mode constants and registers them as a simple, non-flagged enumeration.
 */
package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.system.Enum;

public final class ImageLockMode extends Enum
{
	public static final int readOnly = 1;

	/**
	 * readWrite is 3, which equals readOnly (1) ORed with writeOnly (2).
	 */
	public static final int readWrite = 3;

	public static final int userInputBuffer = 4;

	public static final int writeOnly = 2;
	static
	{
		Enum.register(new Enum.SimpleEnum(ImageLockMode.class, Integer.class)
		{
			{
				addConstant("ReadOnly", 1L);
				addConstant("ReadWrite", 3L);
				addConstant("UserInputBuffer", 4L);
				addConstant("WriteOnly", 2L);
			}
		});
	}
}
