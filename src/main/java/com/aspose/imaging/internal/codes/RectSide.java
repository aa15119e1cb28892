/*
 * Holds four int codes for rectangle sides, numbered 1 to 4 rather than from 0, and registers a
 * nested name table for them when the class initializes.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.system.Enum;

final class RectSide extends Enum
{
	private RectSide()
	{
	}

	public final static int TOP = 1;

	public final static int RIGHT = 2;

	public final static int BOTTOM = 3;

	public final static int LEFT = 4;

	/**
	 * Reading TOP and the like elsewhere is inlined and does not initialize this class, so this
	 * registration runs only when something else triggers initialization.
	 */
	static
	{
		register(new RectSideNames());
	}

	private final static class RectSideNames extends SimpleEnum
	{
		RectSideNames()
		{
			super(RectSide.class, Integer.class);
			addConstant("Top", TOP);
			addConstant("Right", RIGHT);
			addConstant("Bottom", BOTTOM);
			addConstant("Left", LEFT);
		}
	}
}
