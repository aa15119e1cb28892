/*
 * Maps dash style codes 1 to 4 to fixed patterns and returns the pen's own pattern for any other
 * code, including 0.
 */
package com.aspose.imaging.internal.strokes;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.drawing4.Pen2;

public final class DashPatterns
{
	/**
	 * The arrays are returned as they are, not copied; PenRenderer only reads them into a new
	 * scaled array.
	 */
	private static final float[] DASH_SHORT  = { 3.0f, 2.0f };
	private static final float[] DOT         = { 1.0f, 2.0f };
	private static final float[] DASH_DOT    = { 5.0f, 2.0f, 1.0f, 2.0f };
	private static final float[] DASH_DOT_DOT = { 5.0f, 2.0f, 1.0f, 2.0f, 1.0f, 2.0f };

	public static float[] getDashPattern(Pen2 pen)
	{
		if (pen == null) throw new ArgumentNullException("pen");

		switch (pen.getDashStyle())
		{
			case 1:
				return DASH_SHORT;
			case 2:
				return DOT;
			case 3:
				return DASH_DOT;
			case 4:
				return DASH_DOT_DOT;
			default:
				return pen.getDashPattern();
		}
	}

	private DashPatterns() {}
}
