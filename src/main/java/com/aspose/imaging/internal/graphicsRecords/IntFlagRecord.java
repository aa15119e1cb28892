/*
 * Holds one 32-bit integer, read and written as 4 bytes, and passes it to setArcDirection on the
 * render target when executed.
 */
package com.aspose.imaging.internal.graphicsRecords;

import java.io.IOException;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records2.Record;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class IntFlagRecord extends Record
{
	/**
	 * Two constants, 1 and 2. Neither read nor execute compares value with them, so any integer
	 * read from the buffer is passed on.
	 */
	static final int FLAG_FIRST = 1;
	static final int FLAG_SECOND = 2;

	int value;

	@Override
	public void read(byte[] data, int pos, int sz) throws ImageException2, IOException
	{
		this.value = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, pos);
	}

	@Override
	public int getType()
	{
		return 57;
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
		target.setArcDirection(this.value);
	}

}
