package com.aspose.imaging.internal.linestyles;

import com.aspose.imaging.system.Enum;

/// <summary>
/// Specifies how to join consecutive line or curve segments in a figure
/// </summary>
public final class LineJoin extends Enum
{
	/// <summary>
	/// A mitered join - the outer edges of the lines are extended
	/// </summary>
	public static final int MITER = 0;
	
	/// <summary>
	/// Rounded connector at every point, whatever the angle between strokes
	/// </summary>
	public static final int ROUND = 1;
	
	/// <summary>
	/// A bevelled join
	/// </summary>
	public static final int BEVEL = 2;
	
	
	/**
	 * The names are registered on class load so that Enum can map values to names.
	 */
	static
	{
		Enum.register(new LineJoinValues());
	}
	
	private LineJoin()
	{
	}
	
	private static final class LineJoinValues extends Enum.SimpleEnum
	{
		public LineJoinValues()
		{
			super(LineJoin.class, Integer.class);
			// The order of these values must stay 0, 1 and 2. The constants are referenced by
			// number elsewhere.
			addConstant("Miter", MITER);
			addConstant("Round", ROUND);
			addConstant("Bevel", BEVEL);
		}
	}
}
