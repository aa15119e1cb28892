/*
 * Reads and writes one 32-bit integer as a 4-byte payload, and when executed passes it to
 * selectObject on the render target. applyIndices rewrites the stored value through the inherited
 * lookup, so remapping has to happen before execute for the target to receive the remapped number.
 */
package com.aspose.imaging.internal.dataRecords;

import java.io.IOException;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records2.Record;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class IntSelectorRecord extends Record
{
	int value;
	
	public IntSelectorRecord()
	{
	}

	
	/**
	 * Builds the record from a value directly, without parsing a buffer.
	 */
	public IntSelectorRecord(int value)
	{
		this.value = value;
	}

	@Override
	public void read(byte[] data, int pos, int sz) throws ImageException2, IOException
	{
		this.value = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, pos);
	}
	
	@Override
	public void applyIndices(int[] indices)
	{
		this.value = lookup(indices, value);
	}

	@Override
	public int getType()
	{
		return 37;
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
	protected void execute(RenderOperation target, Metafile image, int position) throws ImageException2
	{
		// Whatever value holds at this moment, read or remapped, goes to selectObject unchecked.
		target.selectObject(value);
	}
}
