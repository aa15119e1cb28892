/*
 * Gathers int constants whose names mostly spell their values; a few are computed from others at
 * compile time, and several duplicate values under a SECOND_ or THIRD_ prefix.
 */
package com.aspose.imaging.internal.codec3;

public final class CodecConstants 
{
	public static final int ZERO = 0;
	public static final int SEVEN = 7;
	public static final int SECOND_ONE = 1;
	public static final int TEN = 10;
	public static final int SIX = 6;
	public static final int THIRTY_TWO = 32;
	public static final int ONE_THOUSAND_TWENTY_FOUR = 1024; 
	/**
	 * Derived from THIRTY_TWO, so 2 * 32 = 64.
	 */
	public static final int SIXTY_FOUR = 2 * THIRTY_TWO;

	public static final int ONE = 1;
	public static final int TWELVE = 12;
	public static final int FOUR = 4;
	/**
	 * Computed as 3 + (1 << 4) = 3 + 16 = 19.
	 */
	public static final int NINETEEN = 3 + (SECOND_ONE << 4);
	public static final int BYTES_9D012A = 10289450;
	public static final int THREE = 3;
	public static final int THIRTEEN = 13;
	public static final int EIGHT = 8;
	/**
	 * Aliases SIX, unlike literal ones such as SECOND_EIGHT, so changing SIX changes this too.
	 */
	public static final int SECOND_SIX = SIX;
	public static final int NINE = EIGHT + 1;
	public static final int FIVE = 5;
	public static final int SECOND_EIGHT = 8;
	public static final int SECOND_SEVEN = SEVEN;
	public static final int SECOND_FOUR = 4;

	public static final int SECOND_THREE = 3;
	public static final int SECOND_FIVE = 5;
	public static final int FOURTEEN = 14;
	public static final int THIRD_FOUR = 4;
	public static final int TWO = 2;
	public static final int BYTES_2A019D = 2752925;
	public static final int SECOND_ZERO = 0;
	public static final int SECOND_TWO = 2;

	private CodecConstants() {}
}
