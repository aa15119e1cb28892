package com.aspose.imaging.internal.im;

import com.aspose.imaging.internal.graphics2.Matrix;

/// <summary>
/// Represents the base class for 2D transformations.
/// </summary>
public abstract class Transform
{
	/**
	 * Each subclass builds a new Matrix on every call from its current field values.
	 */
	public abstract Matrix toMatrix();
}
