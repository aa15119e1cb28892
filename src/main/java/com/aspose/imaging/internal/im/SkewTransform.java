package com.aspose.imaging.internal.im;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics2.Matrix;

/**
 * Defines a skew. 
 */
public class SkewTransform extends Transform{

	/**
	 * Both skews are held in degrees and converted only in toMatrix.
	 */
	private float skewX;
	private float skewY;

	/**
	 * Creates and initializes a SkewTransform instance.
	 * 
	 * @param skewX
	 *            X skew in degrees
	 * @param skewY
	 *            Y skew in degrees
	 */
	public SkewTransform(float skewX, float skewY)
	{
		this.skewX = skewX;
		this.skewY = skewY;
	}
		
	@Override
	public Matrix toMatrix()
	{
		Matrix m = new Matrix();
		// Degrees are turned into radians and then into tangents, so 45 gives a shear of 1. Angles
		// near 90 give very large shears.
		m.shear2((float)MathUtils.tan(skewX / 180F * 3.141592653589793), (float)MathUtils.tan(skewY / 180F * 3.141592653589793));
		return m;
	}

	/**
	 * Gets the skew in X direction
	 * 
	 * @return the skew in X direction
	 */
	public float getSkewX()
	{
		return skewX;
	}

	/**
	 * Sets the skew in X direction
	 * 
	 * @param skewX
	 *            Skew in X direction
	 */

	public void setSkewX(float skewX)
	{
		this.skewX = skewX;
	}

	/**
	 * Gets skew in Y direction
	 * 
	 * @return skew in Y direction
	 */
	public float getSkewY()
	{
		return skewY;
	}

	/**
	 * Sets skew in Y direction
	 * 
	 * @param skewY
	 *            Skew in Y direction
	 */
	public void setSkewY(float skewY)
	{
		this.skewY = skewY;
	}

}
