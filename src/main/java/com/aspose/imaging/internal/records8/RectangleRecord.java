/*
 * Base for records whose payload is one rectangle stored as four 16-bit values, 8 bytes in all.
 * read builds bounds from those values, and writeData hands bounds to
 * BinaryConverter.writeRectangle.
 */
package com.aspose.imaging.internal.records8;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.errors2.ImageException2;

import java.awt.Rectangle;
import java.io.IOException;

public abstract class RectangleRecord extends Record
{
    protected java.awt.Rectangle bounds;

	/**
	 * Initializes a new instance of the RectangleRecord class.
	 */
	protected RectangleRecord()
	{
	}

	/**
	 * Initializes a new instance of the RectangleRecord class.
	 * 
	 * @param bounds
	 *            Rectangle bounds.
	 */
	public RectangleRecord(Rectangle bounds)
	{
		super();
		this.bounds = bounds;
	}

	@Override
	public void read(byte[] buffer, int startPos, int size) throws ImageException2, IOException
	{
		// The fields are read from the end of the payload backwards: x at offset 6, then the two
		// vertical edges at 4 and 0, with right at 2.
		short x = BinaryConverter.readShort(buffer, startPos + 6);
		short top = BinaryConverter.readShort(buffer, startPos + 4); 
		short right = BinaryConverter.readShort(buffer, startPos + 2);
		short y2 = BinaryConverter.readShort(buffer, startPos);
		// y is the smaller of the two vertical values and height is their difference, so the order
		// of top and y2 does not matter. With top 50 and y2 10, y is 10 and height is 40. Width is
		// right - x and is not normalized.
		bounds = new Rectangle(x, top < y2 ? (int) top : (int) y2, right - x, top < y2 ? y2 - top : top - y2);
	}

	@Override
	public int getPayloadSize()
	{
		return 8;
	}

	@Override
	public int writeData(byte[] buffer, int startPos)
	{
		BinaryConverter.writeRectangle(buffer, startPos, bounds);
		// Advances by 8 to match getPayloadSize.
		return startPos + 8;
	}
}
