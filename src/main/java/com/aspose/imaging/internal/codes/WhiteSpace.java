/*
 * Four white-space kinds, codes 0 to 3, each with one shared WhiteSpace instance; both
 * constructors are protected, and the static block calls initNames after the constants.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class WhiteSpace extends EnumBase<WhiteSpace>
{
	public static final int COLLAPSE = 0;
	public static final WhiteSpace Collapse = new WhiteSpace(COLLAPSE);
	public static final int NO_WRAP = 1;
	public static final WhiteSpace NoWrap = new WhiteSpace(NO_WRAP);
	public static final int PRESERVE = 2;
	public static final WhiteSpace Preserve = new WhiteSpace(PRESERVE);
	public static final int WRAP = 3;
	public static final WhiteSpace Wrap = new WhiteSpace(WRAP);

	static
	{
		initNames(WhiteSpace.class);
	}
	protected WhiteSpace()
	{
	}

	protected WhiteSpace(int value)
	{
		super(value);
	}


}
