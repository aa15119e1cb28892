/*
 * Defines two border kinds, codes 0 and 1, each with one shared BorderStyle2 instance; the static
 * block calls initNames once both constants exist.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/** 
 Specifies a type of a form element's border.

*/
public final class BorderStyle2 extends EnumBase<BorderStyle2>
{
	public static final int OUTSET = 0;
	public static final BorderStyle2 Outset = new BorderStyle2(OUTSET);
	public static final int FLAT = 1;
	public static final BorderStyle2 Flat = new BorderStyle2(FLAT);

	static
	{
		initNames(BorderStyle2.class);
	}
	protected BorderStyle2()
	{
	}

	protected BorderStyle2(int value)
	{
		super(value);
	}


}
