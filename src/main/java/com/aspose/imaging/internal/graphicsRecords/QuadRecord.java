/*
 * Serves as a package-private base for records carrying four 32-bit integers as a fixed 16-byte
 * payload, read and written in the order first, second, third, fourth. Subclasses supply only a
 * type code, and no execute step is defined here.
 */
package com.aspose.imaging.internal.graphicsRecords;

import java.io.IOException;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.records2.Record;

abstract class QuadRecord extends Record
{
	int first;
	int second;
	int third;
	int fourth;

	@Override
	public void read(byte[] data, int pos, int sz) throws ImageException2, IOException
	{
		first = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, pos);
		pos += 4;
		second = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, pos);
		pos += 4;
		third = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, pos);
		pos += 4;
		fourth = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, pos);
		pos += 4;
	}

	@Override
	public int getPayloadSize()
	{
		return 16;
	}

	@Override
	public int writeData(byte[] data, int pos)
	{
		
		// Each field takes its own 4 bytes, so a write starting at pos 100 returns 116.
		com.aspose.imaging.internal.binary.BinaryConverter.writeInt32(data, pos, first);
		pos += 4;
		com.aspose.imaging.internal.binary.BinaryConverter.writeInt32(data, pos, second);
		pos += 4;
		com.aspose.imaging.internal.binary.BinaryConverter.writeInt32(data, pos, third);
		pos += 4;
		com.aspose.imaging.internal.binary.BinaryConverter.writeInt32(data, pos, fourth);
		pos += 4;
		return pos;
	}
}
