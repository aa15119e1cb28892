/*
 * Record whose size is fixed by flag bit 14: 28 when isLarge is true, 36 otherwise. getSize and
 * getSizeType both compute this value from the flag instead of reading a stored field. Both
 * setters accept only the value that matches the flag and pass it to the base setSize. The record
 * also keeps an owned matrix rectangle and X and Y offsets.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.exceptions.InvalidDataException;
import com.aspose.slides.internal.buffering.RectangleF2;

public class LengthProperties extends FlaggedRecord
{
	private RectangleF2 matrix;
	private float offsetX;
	private float offsetY;

	public LengthProperties(StyleRecord baseRecord)
	{
		super(baseRecord);
		matrix = new RectangleF2();
	}

	// the size depends on flag bit 14: 28 when set, 36 otherwise
	@Override
	public int getSize()
	{
		int result = 36;
		if (this.isLarge())
		{
			result = 28;
		}
		return result;
	}

	@Override
	public void setSizeType(int value)
	{
		// Applies the same rule as setSize and stores through the base setSize. For example, with
		// bit 14 clear, 36 is stored and 28 throws InvalidDataException.
		if (this.isLarge() && value == 28)
		{
			super.setSize(value);
		}
		else if (!this.isLarge() && value == 36)
		{
			super.setSize(value);
		}
		else
		{
			throw new InvalidDataException("Invalid value");
		}
	}

	public final boolean isLarge()
	{
		return this.hasFlagBit(14);
	}

	@Override
	public int getSizeType()
	{
		// Computed the same way as getSize, so the two always report the same value for the same
		// flag state.
		int result = 36;
		if (this.isLarge())
		{
			result = 28;
		}
		return result;
	}

	@Override
	public void setSize(int value)
	{
		// Sets the flag first, since the accepted value depends on it. For example, when isLarge
		// is true, only 28 passes and 36 throws.
		if (this.isLarge() && value == 28)
		{
			super.setSize(value);
		}
		else if (!this.isLarge() && value == 36)
		{
			super.setSize(value);
		}
		else
		{
			throw new InvalidDataException("Invalid value");
		}
	}

	public final float getOffsetX()
	{
		return offsetX;
	}

	public final void setOffsetX(float value)
	{
		offsetX = value;
	}

	public final float getOffsetY()
	{
		return offsetY;
	}

	public final void setOffsetY(float value)
	{
		offsetY = value;
	}

	public final RectangleF2 getMatrix()
	{
		return matrix;
	}

	public final void setMatrix(RectangleF2 value)
	{
		// Copies into the matrix instance made in the constructor, and getMatrix hands out that
		// same instance.
		value.copyTo(matrix);
	}
}
