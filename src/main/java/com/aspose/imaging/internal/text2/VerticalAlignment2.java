/*
 * Declares three vertical alignment codes, from 0 to 2. It registers them with the Enum base so
 * that each code can be looked up by its display name.
 */
package com.aspose.imaging.internal.text2;

import com.aspose.imaging.system.Enum;

final class VerticalAlignment2 extends Enum
{
	public static final int TOP = 0;
	public static final int CENTER = 1;
	public static final int BOTTOM = 2;

	/**
	 * Runs once, when the class is loaded.
	 */
	static
	{
		register(new VerticalAlignmentValues());
	}

	private static final class VerticalAlignmentValues extends Enum.SimpleEnum
	{
		VerticalAlignmentValues()
		{
			super(VerticalAlignment2.class, Integer.class);

			addConstant("Top", TOP);
			addConstant("Center", CENTER);
			addConstant("Bottom", BOTTOM);
		}
	}

	private VerticalAlignment2()
	{

	}
}
