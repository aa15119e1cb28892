package com.aspose.imaging.internal.records2;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.exceptions.ImageException2;

import java.awt.Point;
import java.io.IOException;

/**
 * A record with a single point value.
 * Derive from this class and fill in getType.
 */
abstract public class PointValue extends Record
{
	/**
	 * Same 8-byte layout as PointRecord. position must be set before writeData.
	 */
	protected Point position;
	
	/**
	 * See {@link Record#read}.
	 */
	@Override
	public void read(byte data[], int cursor, int length) throws ImageException2, IOException
	{
		this.position = BinaryConverter.readPoint (data, cursor);
	}

	/**
	 * See {@link Record#getPayloadSize}.
	 */
	@Override
	public int getPayloadSize()
	{
		return 8;
	}

	/**
	 * See {@link Record#writeData}.
	 */
	@Override
	public int writeData(byte[] data, int offset)
	{
		BinaryConverter.writePoint (data, offset, this.position);
		return offset + 8;
	}
	
	public void setPosition(Point position)
	{
		this.position = position;
	}
}
