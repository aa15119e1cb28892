package com.aspose.imaging.internal.records8;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.errors2.ImageException2;

import java.awt.Point;
import java.io.IOException;

/**
 * Payload is two 16-bit values, y first and then x, 4 bytes in all.
 */
public abstract class PointRecord extends Record
{
    protected Point point;

	/**
	 * Initializes a new instance of the PointRecord class.
	 */
	protected PointRecord()
	{
	}

	/**
	 * Initializes a new instance of the PointRecord class.
	 * 
	 * @param x
	 *            X coordinate of the point.
	 * @param y
	 *            Y coordinate of the point.
	 */
	public PointRecord(int x, int y)
	{
		super();
		point = new Point(x, y);
	}

	@Override
	public void read(byte[] buffer, int startPos, int size) throws ImageException2, IOException
	{
		// The first short is y and the second is x, matching the order writeData uses.
		point = new Point((int) BinaryConverter.readShort(buffer, startPos + 2),
				(int) BinaryConverter.readShort(buffer, startPos));
	}

	@Override
	public int getPayloadSize()
	{
		return 4;
	}

	@Override
	public int writeData(byte[] buffer, int startPos)
	{
		// Coordinates are cast to short, so values outside -32768..32767 wrap when written.
		BinaryConverter.writeShort(buffer, startPos, (short) point.y);
		startPos += 2;
		BinaryConverter.writeShort(buffer, startPos, (short) point.x);
		startPos += 2;
		return startPos;
	}

}
