/*
 * Holds one 32-bit integer as a 4-byte payload and passes it to deleteObject on the render target
 * when executed. applyIndices replaces the value through the inherited lookup, so calling it
 * before execute changes which number deleteObject receives.
 */
package com.aspose.imaging.internal.dataRecords;

import java.io.IOException;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records2.Record;
import com.aspose.imaging.internal.kJ.RenderOperation;

/**
 * Not declared final, so subclasses inherit the read, write, remap and execute steps.
 */
public class IntValueRecord extends Record
{
	int value;

	public IntValueRecord()
	{
	}
	
	public IntValueRecord(int value)
	{
		this.value = value;
	}

	@Override
	public void read(byte[] data, int pos, int sz) throws ImageException2, IOException
	{
		value = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, pos);
	}

	@Override
	public void applyIndices(int[] indices)
	{
		this.value = lookup(indices, value);
	}

	@Override
	public int getType()
	{
		return 40;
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
		pos += 4;
		return pos;
	}
	
	@Override
	public void execute(RenderOperation target, Metafile image, int position) throws ImageException2
	{
		// The current value, remapped or not, is handed over with no range check.
		target.deleteObject(value);
	}

}
