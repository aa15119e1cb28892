package com.aspose.slides.internal.geometry;

import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.exceptions.ArgumentNullException;

/**
 * Describes outline format parameters.
 */
public final class TextWarpFormat implements IGenericCloneable
{
	/**
	 * Gets or sets a boolean value indicating whether the geometry is horizontally flipped. Default value is - false.
	 */
	private boolean flipX;

	/**
	 * Gets or sets a boolean value indicating whether the geometry is vertically flipped. Default value is - false.
	 */
	private boolean flipY;

	/**
	 * Gets or sets the rotation angle of the geometry. Default value is - {@code 0}.
	 */
	private double rotation;

	/**
	 * Gets or sets the geometry position. Default value is - position(0,0).
	 */
	private Point2 position = new Point2(0,0);

	/**
	 * Gets or sets the geometry size. Default value is - size(0,0).
	 */
	private Size2 size = new Size2(0,0);

	/**
	 * Initializes a new instance of the TextWarpFormat class.
	 */
	public TextWarpFormat()
	{
		this(new Point2(0,0), new Size2(0,0));
	}

	/**
	 * Initializes a new instance of the {@code TextWarpFormat} class.
	 * 
	 * @param position The geometry position.
	 * @param size The geometry size.
	 * @param rotation The rotation angle.
	 * @param flipX A boolean value indicating whether the geometry is horizontally flipped.
	 * @param flipY A boolean value indicating whether the geometry is vertically flipped.
	 */
	public TextWarpFormat(Point2 position, Size2 size, double rotation, boolean flipX, boolean flipY)
	{
		// Position and size go through the setters so they are copied and null-checked.
		this.flipX = flipX;
		this.flipY = flipY;
		this.rotation = rotation;
		this.setPosition(position);
		this.setSize(size);
	}

	/**
	 * Initializes a new instance of the {@code TextWarpFormat} class.
	 * 
	 * @param position The geometry position.
	 * @param size The geometry size.
	 */
	public TextWarpFormat(Point2 position, Size2 size)
	{
		this.flipX = false;
		this.flipY = false;
		this.rotation = 0;
		this.setPosition(position);
		this.setSize(size);
	}

	/**
	 * Gets the geometry position.
	 * 
	 * @return The geometry position.
	 */
	public Point2 getPosition()
	{
		// This returns the stored instance, not a copy, so changing the returned point changes
		// this format.
		return position;
	}

	/**
	 * Sets the geometry position.
	 * 
	 * @param value The geometry position.
	 */
	public void setPosition(Point2 value)
	{
		// A null position is rejected, so getPosition never returns null.
		if (null == value)
		{
			throw new ArgumentNullException("value");
		}

		position = value.copy();
	}

	/**
	 * Gets the geometry size.
	 * 
	 * @return The geometry size.
	 */
	public Size2 getSize()
	{
		// This returns the stored instance, so changing the returned size changes this format.
		return size;
	}

	/**
	 * Sets the geometry size.
	 * 
	 * @param value The geometry size.
	 */
	public void setSize(Size2 value)
	{
		if (null == value)
		{
			throw new ArgumentNullException("value");
		}

		// Storing a copy keeps later changes to the caller's size out of this format.
		size = value.copy();
	}


	/**
	 * Gets a value indicating whether the geometry is vertically flipped.
	 * 
	 * @return {@code true} if the geometry is vertically flipped; otherwise, {@code false}.
	 */
	public boolean isFlipY()
	{
		return flipY;
	}

	/**
	 * Gets the rotation angle of the geometry.
	 * 
	 * @return The rotation angle.
	 */
	public double getRotation()
	{
		return rotation;
	}

	/**
	 * Creates a copy of the format.
	 * 
	 * @return The format copy.
	 */
	public TextWarpFormat copy()
	{
		// No copy is made here because the constructor's setters already copy position and size.
		// The result therefore shares no mutable state with this format.
		return new TextWarpFormat(position, size, rotation, flipX, flipY);
	}

	@Override
	public Object cloneT()
	{
		return this.copy();
	}
}
