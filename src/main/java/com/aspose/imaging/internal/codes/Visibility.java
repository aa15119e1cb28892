/*
 * Two visibility kinds, VISIBLE as 0 and HIDDEN as 1, each with one shared instance; initNames
 * runs after both exist.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/** 
 Specifies how a box-level element is rendered.

*/
public final class Visibility extends EnumBase<Visibility>
{
	public static final int VISIBLE = 0;
	public static final Visibility Visible = new Visibility(VISIBLE);
	public static final int HIDDEN = 1;
	public static final Visibility Hidden = new Visibility(HIDDEN);

	static
	{
		initNames(Visibility.class);
	}
	protected Visibility()
	{
	}

	protected Visibility(int value)
	{
		super(value);
	}


}
