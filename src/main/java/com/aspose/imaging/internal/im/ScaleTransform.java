package com.aspose.imaging.internal.im;

import com.aspose.imaging.internal.graphics2.Matrix;

/**
 * Defines a scaling
 * 
 */
public class ScaleTransform extends Transform{

	private float scaleX;
	private float scaleY;

	/**
	 * Scales with specified factors
	 * 
	 * @param scale
	 *            Both X and Y scale
	 */
	public ScaleTransform(float scale)
	{
		// Uses the same factor on both axes, so the scaling is uniform.
		this(scale, scale);
	}


	public ScaleTransform(float scaleX, float scaleY)
	{
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}
	
	@Override
	public Matrix toMatrix()
	{
		Matrix m = new Matrix();
		m.scale(scaleX, scaleY);
		return m;
	}

	/**
	 * Gets the X scale.
	 * 
	 * @return the X scale.
	 */


	public float getScaleX()
	{
		return scaleX;
	}

	/**
	 * Sets the X scale
	 * 
	 * @param sx
	 *            the X scale.
	 */
	public void setScaleX(float sx)
	{
		this.scaleX = sx;
	}

	/**
	 * Gets the Y scale.
	 * 
	 * @return the Y scale
	 */
	public float getScaleY()
	{
		return scaleY;
	}

	/**
	 * Sets the Y factor
	 * 
	 * @param sy
	 *            The Y scale
	 */
	public void setScaleY(float sy)
	{
		this.scaleY = sy;
	}
	
}
