/*
 * Defines twenty sizing kinds, codes 0 to 19 in declaration order, each paired with one shared
 * Sizing instance built through the protected int constructor. The codes carry no size ordering,
 * so sizes cannot be compared by comparing codes. The static block calls initNames after every
 * constant exists.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/** 
 Specifies the sizing type.

*/
public final class Sizing extends EnumBase<Sizing>
{
	public static final int AUTO = 0;
	public static final Sizing Auto = new Sizing(AUTO);
	public static final int CONTENT = 1;
	public static final Sizing Content = new Sizing(CONTENT);
	public static final int SQUARE = 2;
	public static final Sizing Square = new Sizing(SQUARE);
	public static final int FILL = 3;
	public static final Sizing Fill = new Sizing(FILL);
	public static final int ELLIPSE = 4;
	public static final Sizing Ellipse = new Sizing(ELLIPSE);
	public static final int WINDOW = 5;
	public static final Sizing Window = new Sizing(WINDOW);
	public static final int COVER = 6;
	public static final Sizing Cover = new Sizing(COVER);
	public static final int CONTAIN = 7;
	public static final Sizing Contain = new Sizing(CONTAIN);
	/**
	 * FIVE_PARTS (8) comes before FOUR_PARTS (9), and THIRD, HALF, QUARTER and EIGHTH are 10, 11,
	 * 14 and 15, so code order differs from fraction size.
	 */
	public static final int FIVE_PARTS = 8;
	public static final Sizing FiveParts = new Sizing(FIVE_PARTS);
	public static final int FOUR_PARTS = 9;
	public static final Sizing FourParts = new Sizing(FOUR_PARTS);
	public static final int THIRD = 10;
	public static final Sizing Third = new Sizing(THIRD);
	public static final int HALF = 11;
	public static final Sizing Half = new Sizing(HALF);
	public static final int WIDTH_DOWN = 12;
	public static final Sizing WidthDown = new Sizing(WIDTH_DOWN);
	public static final int HEIGHT_DOWN = 13;
	public static final Sizing HeightDown = new Sizing(HEIGHT_DOWN);
	public static final int QUARTER = 14;
	public static final Sizing Quarter = new Sizing(QUARTER);
	public static final int EIGHTH = 15;
	public static final Sizing Eighth = new Sizing(EIGHTH);
	public static final int OCTAVIAN = 16;
	public static final Sizing Octavian = new Sizing(OCTAVIAN);
	public static final int FIXED = 17;
	public static final Sizing Fixed = new Sizing(FIXED);
	public static final int COVER_WIDTH = 18;
	public static final Sizing CoverWidth = new Sizing(COVER_WIDTH);
	public static final int CONTAIN_WIDTH = 19;
	public static final Sizing ContainWidth = new Sizing(CONTAIN_WIDTH);

	static
	{
		// Placed after all twenty constants because static initializers run in source order.
		initNames(Sizing.class);
	}
	/**
	 * Public, unlike the int constructor, so outside code can create a Sizing without passing one
	 * of the codes above; its value is left to EnumBase.
	 */
	public Sizing()
	{
	}

	protected Sizing(int value)
	{
		super(value);
	}


}
