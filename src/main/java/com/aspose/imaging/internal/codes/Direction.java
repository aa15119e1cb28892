/*
 * Defines 23 direction kinds, codes 0 to 22, each paired with a shared Direction instance built
 * through the protected int constructor, alongside a public no-argument constructor. The codes
 * follow declaration order rather than any angle, so plain, rotated and start/end kinds are
 * interleaved. The static block calls initNames once, after every constant is in place.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/** 
 Specifies the direction type.

*/
public final class Direction extends EnumBase<Direction>
{
	public static final int NONE = 0;
	public static final Direction None = new Direction(NONE);
	public static final int COUNTER_CLOCKWISE = 1;
	public static final Direction CounterClockwise = new Direction(COUNTER_CLOCKWISE);
	public static final int CLOCKWISE = 2;
	public static final Direction Clockwise = new Direction(CLOCKWISE);
	public static final int UP = 3;
	public static final Direction Up = new Direction(UP);
	public static final int UP_45 = 4;
	public static final Direction Up45 = new Direction(UP_45);
	public static final int UP_90 = 5;
	public static final Direction Up90 = new Direction(UP_90);
	public static final int UP_135 = 6;
	public static final Direction Up135 = new Direction(UP_135);
	/**
	 * DOWN takes code 7 between UP_135 (6) and UP_180 (8), so the UP_ codes are not contiguous and
	 * an angle cannot be derived from code minus UP; UP_180 is 8, not 7.
	 */
	public static final int DOWN = 7;
	public static final Direction Down = new Direction(DOWN);
	public static final int UP_180 = 8;
	public static final Direction Up180 = new Direction(UP_180);
	public static final int UP_225 = 9;
	public static final Direction Up225 = new Direction(UP_225);
	public static final int UP_270 = 10;
	public static final Direction Up270 = new Direction(UP_270);
	public static final int UP_315 = 11;
	public static final Direction Up315 = new Direction(UP_315);
	public static final int RIGHT = 12;
	public static final Direction Right = new Direction(RIGHT);
	public static final int RIGHT_45 = 13;
	public static final Direction Right45 = new Direction(RIGHT_45);
	public static final int RIGHT_90 = 14;
	public static final Direction Right90 = new Direction(RIGHT_90);
	public static final int RIGHT_135 = 15;
	public static final Direction Right135 = new Direction(RIGHT_135);
	/**
	 * Same break in the RIGHT_ group: LEFT is 16, so RIGHT_135 is 15 while RIGHT_180 is 17.
	 */
	public static final int LEFT = 16;
	public static final Direction Left = new Direction(LEFT);
	public static final int RIGHT_180 = 17;
	public static final Direction Right180 = new Direction(RIGHT_180);
	public static final int RIGHT_225 = 18;
	public static final Direction Right225 = new Direction(RIGHT_225);
	public static final int RIGHT_270 = 19;
	public static final Direction Right270 = new Direction(RIGHT_270);
	public static final int RIGHT_315 = 20;
	public static final Direction Right315 = new Direction(RIGHT_315);
	public static final int TOP_START = 21;
	public static final Direction TopStart = new Direction(TOP_START);
	public static final int TOP_END = 22;
	public static final Direction TopEnd = new Direction(TOP_END);
	public static final int BOTTOM_START = 23;
	public static final Direction BottomStart = new Direction(BOTTOM_START);

	/**
	 * Placed after the constants because static initializers run in source order; had it come
	 * first, every constant field would still be null when initNames ran.
	 */
	static
	{
		initNames(Direction.class);
	}
	public Direction()
	{
	}

	protected Direction(int value)
	{
		super(value);
	}


}
