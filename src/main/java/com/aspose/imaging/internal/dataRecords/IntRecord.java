/*
 * Carries a single 32-bit integer as a fixed 4-byte payload, read from and written to a byte array
 * at a given offset; no execute step is defined here.
 */
package com.aspose.imaging.internal.dataRecords;

import java.io.IOException;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.records2.Record;

public final class IntRecord extends Record
{
	int value;

	@Override
	public void read(byte[] data, int pos, int sz) throws ImageException2, IOException
	{
		value = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, pos);
	}

	@Override
	public int getType()
	{
		return 48;
	}

	@Override
	public int getPayloadSize()
	{
		return 4;
	}

	@Override
	public int writeData(byte[] data, int pos)
	{
		com.aspose.imaging.internal.binary.BinaryConverter.writeInt32(data, pos, value);
		// Returns the offset just past the value, so the caller can keep writing from there.
		pos += 4;
		return pos;
	}
}
