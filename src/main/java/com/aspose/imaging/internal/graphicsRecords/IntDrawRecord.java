/*
 * Holds one 32-bit integer as a fixed 4-byte payload and passes it to restoreDC on the render
 * target when executed. read and writeData use the same offset and width, so a record that is
 * written back reproduces the value it read.
 */
package com.aspose.imaging.internal.graphicsRecords;

import java.io.IOException;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records2.Record;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class IntDrawRecord extends Record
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
		return 34;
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
		return pos;
	}
	
	@Override
	protected void execute(RenderOperation target, Metafile image, int position) throws ImageException2
	{
		// The stored integer is passed straight through; zero or negative values reach restoreDC
		// unchanged.
		target.restoreDC(this.value);
	}

}
