package com.aspose.imaging.internal.records2;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.exceptions.ImageException2;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * A single rectangle record.
 *
 * To use this class, derive from it and fill in getType. This class handles the
 * getPayloadSize, writeData and read methods.
 */
public abstract class RectangleRecord extends Record
{
	/**
	 * A 16-byte rectangle payload, so getSize() returns 24.
	 */
	protected Rectangle bounds;

	/**
	 * See {@link Record#read}.
	 */
	@Override
	public void read(byte data[], int cursor, int length) throws ImageException2, IOException
	{
		this.bounds = BinaryConverter.readRectangle(data, cursor);
		// This increment has no effect outside the method, because cursor is a local parameter.
		cursor += 16;
	}

	/**
	 * See {@link Record#getPayloadSize}.
	 */
	@Override
	public int getPayloadSize()
	{
		return 16;
	}

	/**
	 * See {@link Record#writeData}.
	 */
	@Override
	public int writeData(byte[] data, int offset)
	{
		BinaryConverter.writeRectangle(data, offset, this.bounds);
		return offset + 16;
	}
}
