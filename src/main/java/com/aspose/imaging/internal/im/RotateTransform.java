package com.aspose.imaging.internal.im;

import com.aspose.imaging.internal.graphics2.Matrix;

/**
 * Defines a rotation
 */
public class RotateTransform extends Transform{
	/**
	 * The angle is passed to the matrix as is; its unit is set by Matrix.rotate3.
	 */
	private float angle;
	private float centerX;
	private float centerY;


	/**
	 * Rotates around the origin.
	 * 
	 * @param angle
	 *            the rotation angle
	 */
	public RotateTransform(float angle)
	{
		this.angle = angle;
	}

	public float getAngle()
	{
		return angle;
	}

	/**
	 * Sets the rotation angle
	 * 
	 * @param angle
	 *            the rotation angle
	 */
	public void setAngle(float angle)
	{
		this.angle = angle;
	}

	/**
	 * Rotates around specified point
	 * 
	 * @param angle
	 *            the rotation angle
	 * @param cx
	 *            X center
	 * @param cy
	 *            Y center
	 */
	public RotateTransform(float angle, float cx, float cy)
	{
		this(angle);
		this.centerX = cx;
		this.centerY = cy;
	}

	public float getCenterX()
	{
		return centerX;
	}

	public void setCenterX(float centerX)
	{
		this.centerX = centerX;
	}

	public float getCenterY()
	{
		return centerY;
	}

	public void setCenterY(float centerY)
	{
		this.centerY = centerY;
	}

	@Override
	public Matrix toMatrix()
	{
		Matrix m = new Matrix();
		// Translating to the center, rotating, then translating back keeps the center point fixed;
		// with the default center of 0,0 the translations do nothing.
		m.translate3(centerX, centerY);
		m.rotate3(this.angle);
		m.translate3(-centerX, -centerY);
		return m;
	}

}
