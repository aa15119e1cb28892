/*
 * Two overflow kinds, CLIP as 0 and VISIBLE as 1, each with one shared instance; initNames runs
 * after both exist.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/** 
 Specifies how to handle overflowing.

*/
public final class Overflow extends EnumBase<Overflow>
{
	public static final int CLIP = 0;
	public static final Overflow Clip = new Overflow(CLIP);
	public static final int VISIBLE = 1;
	public static final Overflow Visible = new Overflow(VISIBLE);

	static
	{
		initNames(Overflow.class);
	}
	protected Overflow()
	{
	}

	protected Overflow(int value)
	{
		super(value);
	}


}
