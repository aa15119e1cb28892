/*
 * Stores one 32-bit integer as a fixed 4-byte payload that is read and written back unchanged; no
 * execute step is defined, and sz is not consulted.
 */
package com.aspose.imaging.internal.graphicsRecords;

import java.io.IOException;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.records2.Record;

public final class ReservedRecord extends Record 
{
	int value;

	@Override
	public void read(byte[] data, int pos, int sz) throws ImageException2, IOException 
	{
		this.value = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, pos);
	}

	@Override
	public int getType() 
	{
		return 16;
	}

	@Override
	public int getPayloadSize() 
	{
		return 4;
	}

	@Override
	public int writeData(byte[] data, int pos)
	{
		
		com.aspose.imaging.internal.binary.BinaryConverter.writeInt32(data, pos, this.value);
		pos += 4;
		// Returns the offset just past the value, for the next record.
		return pos;
	}
}
