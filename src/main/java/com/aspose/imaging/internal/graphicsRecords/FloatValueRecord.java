/*
 * Carries one 32-bit integer as a 4-byte payload and passes it unchanged to setMiterLimit on the
 * render target when executed. The value goes through the int32 converters both ways, so it is
 * stored and written as an integer, not as a floating-point number.
 */
package com.aspose.imaging.internal.graphicsRecords;

import java.io.IOException;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records2.Record;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class FloatValueRecord extends Record
{
	int value;

	public FloatValueRecord()
	{
	}
	
	/**
	 * Lets a record be built from a value without parsing a buffer.
	 */
	public FloatValueRecord(int value)
	{
		this.value = value;
	}
	
	@Override
	public void read(byte[] data, int pos, int sz) throws ImageException2, IOException
	{
		this.value = com.aspose.imaging.internal.binary.BinaryConverter.readInt32(data, pos);
	}

	@Override
	public int getType()
	{
		return 58;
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
		// No range check is made, so zero or negative values reach setMiterLimit as they are.
		target.setMiterLimit(this.value);
	}

}
