/*
 * Stores two 32-bit integers as an 8-byte payload, read and written in the order first, then
 * second.
 */
package com.aspose.imaging.internal.dataRecords;

import java.io.IOException;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.records2.Record;

public final class IntPairRecord extends Record
{
	int first;
	int second;

	/**
	 * sz is not consulted; the payload is always taken as the 8 bytes starting at pos.
	 */
	@Override
	public void read(byte[] data, int pos, int sz) throws ImageException2, IOException
	{
		
		first = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, pos);
		pos += 4;
		second = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, pos);
	}

	@Override
	public int getType()
	{
		return 51;
	}

	@Override
	public int getPayloadSize()
	{
		return 8;
	}

	@Override
	public int writeData(byte[] data, int pos)
	{
		com.aspose.imaging.internal.binary.BinaryConverter.writeInt32(data, pos, first);
		pos += 4;
		com.aspose.imaging.internal.binary.BinaryConverter.writeInt32(data, pos, second);
		pos += 4;
		// Starting at pos 20, this returns 28, the offset where the next record can begin.
		return pos;
	}
}
