/*
 * Holds one record's payload as an uninterpreted byte copy, with its type fixed at construction.
 * read copies the bytes in and writeData copies them back out, so the payload round-trips
 * unchanged.
 */
package com.aspose.imaging.internal.buffers2;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.records2.Record;

import java.io.IOException;

public class RawDataRecord extends Record
{
	private byte[] data;
	private int type;

	public RawDataRecord(int type)
	{
		this.type = type;
		this.data = null;
	}

	@Override
	public void read(byte[] buffer, int offset, int recordSize) throws ImageException2, IOException
	{
		// Comparing against buffer.length - offset rather than offset + recordSize avoids int
		// overflow. Example: length 10, offset 6, recordSize 5 gives 5 > 4, so it throws.
		if (recordSize < 0 || offset < 0 || recordSize > buffer.length - offset)
			throw new IOException("Record size exceeds the available data.");

		this.data = new byte[recordSize];
		for (int i = 0; i < recordSize; i++)
		{
			data[i] = buffer[offset + i];
		}
	}

	@Override
	public int getType()
	{
		return this.type;
	}

	@Override
	public int getPayloadSize()
	{
		return data.length;
	}

	@Override
	public int writeData(byte[] data, int offset)
	{
		for (int i = 0; i < this.data.length; i++)
			data[offset + i] = this.data[i];

		return offset + this.data.length;
	}
}
