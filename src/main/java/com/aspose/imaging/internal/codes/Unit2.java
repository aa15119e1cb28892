/*
 * Defines eighteen unit kinds, codes 0 to 17, covering lengths, angles, time and frequency, each
 * paired with one shared Unit2 instance built through the protected int constructor. NONE is 0 and
 * NAMED_KEYWORD is the last code, 17. The static block calls initNames after every constant
 * exists.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/** 
 Specifies the available unit types in a css processor.

*/
public final class Unit2 extends EnumBase<Unit2>
{
	public static final int NONE = 0;
	public static final Unit2 None = new Unit2(NONE);
	public static final int PERCENT = 1;
	public static final Unit2 Percent = new Unit2(PERCENT);
	public static final int PIXEL = 2;
	public static final Unit2 Pixel = new Unit2(PIXEL);
	public static final int POINT = 3;
	public static final Unit2 Point = new Unit2(POINT);
	public static final int INCH = 4;
	public static final Unit2 Inch = new Unit2(INCH);
	public static final int CENTIMETER = 5;
	public static final Unit2 Centimeter = new Unit2(CENTIMETER);
	public static final int MILLIMETER = 6;
	public static final Unit2 Millimeter = new Unit2(MILLIMETER);
	public static final int QUADRANT = 7;
	public static final Unit2 Quadrant = new Unit2(QUADRANT);
	public static final int PICA = 8;
	public static final Unit2 Pica = new Unit2(PICA);
	public static final int EM = 9;
	public static final Unit2 Em = new Unit2(EM);
	public static final int EX = 10;
	public static final Unit2 Ex = new Unit2(EX);
	public static final int DEGREE = 11;
	public static final Unit2 Degree = new Unit2(DEGREE);
	public static final int GRADIAN = 12;
	public static final Unit2 Gradian = new Unit2(GRADIAN);
	public static final int RADIAN = 13;
	public static final Unit2 Radian = new Unit2(RADIAN);
	public static final int SECOND = 14;
	public static final Unit2 Second = new Unit2(SECOND);
	public static final int HERTZ = 15;
	public static final Unit2 Hertz = new Unit2(HERTZ);
	public static final int KILOHERTZ = 16;
	public static final Unit2 Kilohertz = new Unit2(KILOHERTZ);
	/** 
	 A named keyword.

	*/
	public static final int NAMED_KEYWORD = 17;
	/**
	 * NamedKeywordValue assigns this instance directly when its source is a named keyword, instead
	 * of parsing text.
	 */
	public static final Unit2 NamedKeyword = new Unit2(NAMED_KEYWORD);

	static
	{
		// Runs after all eighteen constants are built; NamedKeywordValue parses text into a Unit2
		// through the enum converter for this class.
		initNames(Unit2.class);
	}
	/**
	 * Public, so NamedKeywordValue can create a default Unit2 for its field before the constructor
	 * replaces it.
	 */
	public Unit2()
	{
	}

	protected Unit2(int value)
	{
		super(value);
	}


}
