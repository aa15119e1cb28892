package com.aspose.imaging.internal.records2;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.exceptions.ImageException2;

import java.io.IOException;

/**
 * A single integer value record.
 *
 * To use this class, derive from it and fill in getType. This handles the
 * writeData and read methods.
 */
public abstract class IntRecord extends Record
{
	/**
	 * 4-byte payload. getSize() returns 12.
	 */
	protected int value;
	
	/**
	 * See {@link Record#read}.
	 */
	@Override
	public void read(byte data[], int cursor, int length) throws ImageException2, IOException
	{
		// Reads only 4 bytes, regardless of length.
		this.value = BinaryConverter.readInt32(data, cursor);
	}

	/**
	 * See {@link Record#getPayloadSize}.
	 */
	@Override
	public int getPayloadSize()
	{
		return 4;
	}

	/**
	 * See {@link Record#writeData}.
	 */
	@Override
	public int writeData(byte[] data, int offset)
	{
		BinaryConverter.writeInt32 (data, offset, value);

		return offset + 4;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(int value)
	{
		this.value = value;
	}
}
