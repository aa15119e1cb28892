package com.aspose.imaging.internal.linestyles;

import com.aspose.imaging.system.Enum;

/// <summary>
/// End cap style
/// </summary>
public final class LineCap extends Enum
{
	/// <summary>
	/// The end cap is a flat edge perpendicular to the direction of the line
	/// </summary>
	public static final int BUTT = 0;
	
	/// <summary>
	/// A semicircular end cap whose diameter is equal to the line width
	/// </summary>
	public static final int ROUND = 1;
	
	/// <summary>
	/// A square end cap whose center is at the endpoint of the line
	/// </summary>
	public static final int PROJECTING_SQUARE = 2;
	
	
	/**
	 * The names are registered on class load so that Enum can map values to names.
	 */
	static
	{
		Enum.register(new LineCapValues());
	}
	
	private LineCap()
	{
	}
	
	private static final class LineCapValues extends Enum.SimpleEnum
	{
		public LineCapValues()
		{
			super(LineCap.class, Integer.class);
			// The order of these values must stay 0, 1 and 2. The constants are referenced by
			// number elsewhere.
			addConstant("Butt", BUTT);
			addConstant("Round", ROUND);
			addConstant("ProjectingSquare", PROJECTING_SQUARE);
		}
	}
}
