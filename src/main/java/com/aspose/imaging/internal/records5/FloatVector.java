/*
 * Vector2 subtype that adds a float weights array, kept by reference without copying.
 */
package com.aspose.imaging.internal.records5;

public final class FloatVector extends Vector2
{
	private float[] weights;

	public final float[] getWeights()
	{
		return this.weights;
	}

	public final void setWeights(float[] value)
	{
		this.weights = value;
	}
}
