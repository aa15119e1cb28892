/*
 * Element2 holding a float coefficient array and an integer degree, each set on its own, so
 * nothing ties the degree to the array length.
 */
package com.aspose.imaging.internal.records5;

public class Polynomial extends Element2
{
	private float[] coefficients;
	private int degree;

	public final float[] getCoefficients()
	{
		return this.coefficients;
	}

	public final void setCoefficients(float[] value)
	{
		this.coefficients = value;
	}

	public final int getDegree()
	{
		return this.degree;
	}

	public final void setDegree(int value)
	{
		this.degree = value;
	}
}
