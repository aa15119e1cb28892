package com.aspose.imaging.internal.records2;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.exceptions.ImageException2;

import java.awt.Point;
import java.io.IOException;

/**
 * A single point record.
 *
 * To use this class, derive from it and fill in getType. This handles the writeData and
 * read methods.
 */
public abstract class PointRecord extends Record
{
	/**
	 * Null until read or a subclass sets it. writeData needs a value here.
	 */
	protected Point location;

	/**
	 * See {@link Record#read}.
	 */
	@Override
	public void read(byte data[], int cursor, int length) throws ImageException2, IOException
	{
		// Takes 8 bytes, two int32 coordinates. The length argument is ignored.
		this.location = BinaryConverter.readPoint(data, cursor);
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
		BinaryConverter.writePoint(data, offset, this.location);
		// Must match getPayloadSize, so that getSize() gives 16.
		return offset + 8;
	}
}
