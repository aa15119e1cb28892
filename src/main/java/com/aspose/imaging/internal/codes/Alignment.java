/*
 * Defines six alignment kinds as int codes 0 to 5 in declaration order, each paired with one
 * shared Alignment instance built from that code. Integer code and instance name the same kind, so
 * either form can be passed around.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/** 
 Specifies the alignment type.

*/
public final class Alignment extends EnumBase<Alignment>
{
	public static final int START = 0;
	public static final Alignment Start = new Alignment(START);
	public static final int CENTER = 1;
	public static final Alignment Center = new Alignment(CENTER);
	public static final int END = 2;
	public static final Alignment End = new Alignment(END);
	public static final int SIDE_BY_SIDE = 3;
	public static final Alignment SideBySide = new Alignment(SIDE_BY_SIDE);
	public static final int WRITING_END = 4;
	public static final Alignment WritingEnd = new Alignment(WRITING_END);
	public static final int OPPOSITE_WRITING_END = 5;
	public static final Alignment OppositeWritingEnd = new Alignment(OPPOSITE_WRITING_END);

	/**
	 * Sits after the constants because static initializers run top to bottom, so initNames sees
	 * every instance already built.
	 */
	static
	{
		initNames(Alignment.class);
	}
	public Alignment()
	{
	}

	protected Alignment(int value)
	{
		super(value);
	}


}
