package com.aspose.imaging.internal.im;

import com.aspose.imaging.internal.graphics2.Matrix;

/**
 * Defines a shear transformation.
 * 
 */
public class ShearTransform extends Transform {

	private float shearX;
	private float shearY;

	/**
	 * Defines shear transformation
	 * 
	 * @param shear
	 *            The shear coefficient.
	 */
	public ShearTransform(float shear)
	{
		// Uses the same coefficient on both axes.
		this(shear, shear);
	}

	
	public ShearTransform(float shearX, float shearY)
	{
		this.shearX = shearX;
		this.shearY = shearY;
	}

	@Override
	public Matrix toMatrix()
	{
		Matrix m = new Matrix();
		// The coefficients go straight to the matrix; SkewTransform passes the tangents of angles
		// through the same call.
		m.shear2(shearX, shearY);
		return m;
	}

	/**
	 * @return the shearX
	 */
	public float getShearX()
	{
		return shearX;
	}

	/**
	 * @param shearX
	 *            the shearX to set
	 */
	public void setShearX(float shearX)
	{
		this.shearX = shearX;
	}

	/**
	 * @return the shearY
	 */
	public float getShearY()
	{
		return shearY;
	}

	/**
	 * @param shearY
	 *            the shearY to set
	 */
	public void setShearY(float shearY)
	{
		this.shearY = shearY;
	}
	
}
