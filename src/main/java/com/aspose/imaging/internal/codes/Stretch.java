/*
 * Defines nine stretch kinds, codes 0 to 8, each with one shared Stretch instance from the
 * protected int constructor. After TEXT_OPTIMIZED the expanded kinds take 4 to 6, followed by
 * NORMAL at 7 and CONDENSED at 8. initNames runs once all constants are built.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class Stretch extends EnumBase<Stretch>
{
	public static final int UNIFORM = 0;
	public static final Stretch Uniform = new Stretch(UNIFORM);
	public static final int VERTICAL = 1;
	public static final Stretch Vertical = new Stretch(VERTICAL);
	public static final int HORIZONTAL = 2;
	public static final Stretch Horizontal = new Stretch(HORIZONTAL);
	public static final int TEXT_OPTIMIZED = 3;
	public static final Stretch TextOptimized = new Stretch(TEXT_OPTIMIZED);
	public static final int ULTRA_EXPANDED = 4;
	public static final Stretch UltraExpanded = new Stretch(ULTRA_EXPANDED);
	public static final int EXTRA_EXPANDED = 5;
	public static final Stretch ExtraExpanded = new Stretch(EXTRA_EXPANDED);
	public static final int SEMI_EXPANDED = 6;
	public static final Stretch SemiExpanded = new Stretch(SEMI_EXPANDED);
	public static final int NORMAL = 7;
	public static final Stretch Normal = new Stretch(NORMAL);
	public static final int CONDENSED = 8;
	public static final Stretch Condensed = new Stretch(CONDENSED);

	static
	{
		initNames(Stretch.class);
	}
	protected Stretch()
	{
	}

	protected Stretch(int value)
	{
		super(value);
	}


}
