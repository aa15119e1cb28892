/*
 * Element2 holding a Cell2 point array and a float knot array, both stored by reference, with no
 * length relation enforced.
 */
package com.aspose.imaging.internal.records5;

public class Spline extends Element2
{
	private Cell2[] points;
	private float[] knots;

	public final float[] getKnots()
	{
		return this.knots;
	}

	public final void setKnots(float[] value)
	{
		this.knots = value;
	}

	public final Cell2[] getPoints()
	{
		return this.points;
	}

	public final void setPoints(Cell2[] value)
	{
		this.points = value;
	}
}
