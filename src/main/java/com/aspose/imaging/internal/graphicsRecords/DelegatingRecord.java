/*
 * Wraps a bitmap header structure and hands parsing, size reporting and writing to that structure.
 */
package com.aspose.imaging.internal.graphicsRecords;

import java.io.IOException;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.records2.Record;

public final class DelegatingRecord extends Record
{
	com.aspose.imaging.internal.structures.BitmapHeader payload;

	@Override
	public void read(byte[] data, int pos, int sz) throws ImageException2, IOException
	{
		payload = new com.aspose.imaging.internal.structures.BitmapHeader();
		// The header's own read reports how many bytes it consumed; sz plays no part in bounding
		// it.
		int sublen = payload.read(data, pos);
		int end = pos + sublen;
	}

	@Override
	public int getType()
	{
		return 23;
	}

	@Override
	public int getPayloadSize()
	{
		// payload is null until read runs, so this and writeData need read first.
		return payload.getSize();
	}

	@Override
	public int writeData(byte[] data, int pos)
	{

		return payload.write(data, pos);

	}
}
