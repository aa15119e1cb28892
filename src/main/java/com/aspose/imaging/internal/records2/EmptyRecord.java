package com.aspose.imaging.internal.records2;

import com.aspose.imaging.internal.exceptions.ImageException2;

import java.io.IOException;

/**
 * A record with no payload.
 *
 * As this class handles the getPayloadSize, writeData and read methods for the derived class,
 * there is no need to override those methods in the derived class.
 */
abstract public class EmptyRecord extends Record
{
	/**
	 * See {@link Record#read}.
	 */
	@Override
	public void read(byte data[], int cursor, int length) throws ImageException2, IOException
	{
	}

	/**
	 * See {@link Record#getPayloadSize}.
	 */
	@Override
	public int getPayloadSize()
	{
		// No payload, so getSize() is just the 8-byte header.
		return 0;
	}

	/**
	 * See {@link Record#writeData}.
	 */
	@Override
	public int writeData(byte[] data, int offset)
	{
		return offset;
	}
}
