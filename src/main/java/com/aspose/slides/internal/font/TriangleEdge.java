/*
 * Static helpers for basic double arithmetic. abs and sqrt delegate to MathHelper and the rest use
 * plain Java operators, so division by zero gives an infinity or NaN rather than throwing.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.ms.System.MathHelper;

public class TriangleEdge
{
	public static double add(double x, double y)
	{
		return x + y;
	}

	public static double subtract(double x, double y)
	{
		return x - y;
	}

	public static double abs(double x)
	{
		return MathHelper.abs(x);
	}

	public static double negate(double x)
	{
		return -x;
	}

	public static double divide(double x, double y)
	{
		return x / y;
	}

	public static double multiply(double x, double y)
	{
		return x * y;
	}

	public static double sqrt(double x)
	{
		return MathHelper.sqrt(x);
	}
}
