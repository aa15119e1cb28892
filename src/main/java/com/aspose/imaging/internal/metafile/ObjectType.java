/*
 * Declares seven int constants, 0 to 6, and registers each one with the Enum base under a matching
 * name.
 */
package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.system.Enum;

public final class ObjectType extends Enum
{
	public static final int DEFAULT = 0;
	public static final int BITMAP = 1;
	public static final int BRUSH = 2;
	public static final int PEN = 3;
	public static final int TEXT = 4;
	/**
	 * COUNT is one past TEXT, so it equals the number of object kinds above it; ANY follows at 6.
	 */
	public static final int COUNT = 5;
	public static final int ANY = 6;

	static
	{
		register(new Enum.SimpleEnum(ObjectType.class, Integer.class)
		{
			{
				addConstant("Default", 0L);
				addConstant("Bitmap", 1L);
				addConstant("Brush", 2L);
				addConstant("Pen", 3L);
				addConstant("Text", 4L);
				addConstant("Count", 5L);
				addConstant("Any", 6L);
			}
		});
	}
};
