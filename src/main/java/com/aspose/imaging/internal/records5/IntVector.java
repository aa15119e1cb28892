/*
 * Vector2 subtype that adds an int indices array, stored by reference without copying.
 */
package com.aspose.imaging.internal.records5;

public final class IntVector extends Vector2
{
	private int[] indices;

	public final int[] getIndices()
	{
		return this.indices;
	}

	public final void setIndices(int[] value)
	{
		this.indices = value;
	}
}
