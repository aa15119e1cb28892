/*
 * Defines eight gradient kinds, codes 0 to 7 in declaration order, each paired with one shared
 * Gradient instance from the protected int constructor. A public no-argument constructor also
 * exists.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/** 
 Specifies the type of the gradient.

*/
public final class Gradient extends EnumBase<Gradient>
{
	public static final int LINEAR = 0;
	public static final Gradient Linear = new Gradient(LINEAR);
	public static final int RADIAL = 1;
	public static final Gradient Radial = new Gradient(RADIAL);
	public static final int INFINITE = 2;
	public static final Gradient Infinite = new Gradient(INFINITE);
	public static final int ASYMMETRIC = 3;
	public static final Gradient Asymmetric = new Gradient(ASYMMETRIC);
	public static final int ALPHA = 4;
	public static final Gradient Alpha = new Gradient(ALPHA);
	public static final int PATTERN = 5;
	public static final Gradient Pattern = new Gradient(PATTERN);
	public static final int GEOMETRIC = 6;
	public static final Gradient Geometric = new Gradient(GEOMETRIC);
	public static final int COMBINED = 7;
	public static final Gradient Combined = new Gradient(COMBINED);

	/**
	 * Follows all eight constants, so initNames runs with each of them already assigned.
	 */
	static
	{
		initNames(Gradient.class);
	}
	public Gradient()
	{
	}

	protected Gradient(int value)
	{
		super(value);
	}


}
