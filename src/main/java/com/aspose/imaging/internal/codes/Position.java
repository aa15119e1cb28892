/*
 * Four positioning kinds, codes 0 to 3, each with one shared Position instance; both constructors
 * are protected and the class is final, so these four are the only values made outside the
 * package.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/** 
 Specifies the position of a box-level element.

*/
public final class Position extends EnumBase<Position>
{
	public static final int STATIC = 0;
	public static final Position Static = new Position(STATIC);
	public static final int RELATIVE = 1;
	public static final Position Relative = new Position(RELATIVE);
	public static final int ABSOLUTE = 2;
	public static final Position Absolute = new Position(ABSOLUTE);
	public static final int FIXED = 3;
	public static final Position Fixed = new Position(FIXED);

	static
	{
		initNames(Position.class);
	}
	protected Position()
	{
	}

	protected Position(int value)
	{
		super(value);
	}


}
