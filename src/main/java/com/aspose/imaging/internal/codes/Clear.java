/*
 * Defines five clearing kinds, codes 0 to 4, each paired with a shared Clear instance made through
 * the protected int constructor. The static block follows the constants, so all of them are built
 * when initNames runs.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/** 
 Specifies if and how a box-level element should be avoided by the floats.

*/
public final class Clear extends EnumBase<Clear>
{
	public static final int NONE = 0;
	public static final Clear None = new Clear(NONE);
	public static final int LEFT = 1;
	public static final Clear Left = new Clear(LEFT);
	public static final int RIGHT = 2;
	public static final Clear Right = new Clear(RIGHT);
	public static final int BOTH = 3;
	public static final Clear Both = new Clear(BOTH);
	public static final int ALL = 4;
	public static final Clear All = new Clear(ALL);

	static
	{
		initNames(Clear.class);
	}
	public Clear()
	{
	}

	protected Clear(int value)
	{
		super(value);
	}


}
