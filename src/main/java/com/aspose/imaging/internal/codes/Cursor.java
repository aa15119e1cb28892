/*
 * Three cursor kinds, codes 0 to 2, each with a shared Cursor instance; both constructors are
 * protected, and initNames runs after the constants exist.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class Cursor extends EnumBase<Cursor>
{
	public static final int ADJUST = 0;
	public static final Cursor Adjust = new Cursor(ADJUST);
	public static final int LOADING = 1;
	public static final Cursor Loading = new Cursor(LOADING);
	public static final int NOT_ALLOWED = 2;
	public static final Cursor NotAllowed = new Cursor(NOT_ALLOWED);

	static
	{
		initNames(Cursor.class);
	}
	protected Cursor()
	{
	}

	protected Cursor(int value)
	{
		super(value);
	}


}
