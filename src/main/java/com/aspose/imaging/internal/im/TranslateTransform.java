package com.aspose.imaging.internal.im;

import com.aspose.imaging.internal.graphics2.Matrix;

/**
 * Defines a translation.
 * 
 */
public class TranslateTransform extends Transform{

	private float translateX;
	private float translateY;

	/**
	 * Translates in X and Y directions
	 * 
	 * @param tx
	 *            X factor
	 * @param ty
	 *            Y factor
	 */
	public TranslateTransform(float tx, float ty)
	{
		this.translateX = tx;
		this.translateY = ty;
	}

	/**
	 * Translates in X direction
	 * 
	 * @param tx
	 *            Translate in X
	 */
	public TranslateTransform(float tx)
	{
		// Leaves the Y translation at 0.
		this(tx, 0);
	}
	
	/**
	 * Gets the translation in X.
	 * 
	 * @return X translation 
	 */
	public float getTranslateX()
	{
		return translateX;
	}

	/**
	 * Sets the translation in X.
	 * 
	 * @param tx
	 *            X translation
	 */
	public void setTranslateX(float tx)
	{
		this.translateX = tx;
	}

	/**
	 * Gets the translation in Y direction.
	 * 
	 * @return Y translation
	 */
	public float getTranslateY()
	{
		return translateY;
	}
	/**
	 * Sets the translation in Y direction.
	 * 
	 * @param ty
	 *            Y translation
	 */
	public void setTranslateY(float ty)
	{
		this.translateY = ty;
	}

	@Override
	public Matrix toMatrix()
	{
		Matrix m = new Matrix();
		// Builds a pure translation, so the result depends only on the two offsets.
		m.translate3(translateX, translateY);
		return m;
	}
	
}
