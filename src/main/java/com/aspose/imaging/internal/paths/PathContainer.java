package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.drawing4.Matrix2;

/**
 * Path container.
 */
public interface PathContainer
{
	/**
	 * Gets the matrix.
	 * @return The matrix.
	 */
	Matrix2 getMatrix();

	/**
	 * Gets the element.
	 * @return The element.
	 */
	PathElement getElement();
}
