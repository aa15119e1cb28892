/*
 * Collects compressed bitmap bytes into a fill buffer that can span several calls.
 * BitmapObjectReader passes its byte count as length and its buffer size as defaultLength.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.BufferHolder;
import com.aspose.imaging.internal.records5.FillableBuffer;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.MemoryStream;

class CompressedBitmapReader
{
	private final BufferHolder fillData;
	private final int length;
	private final int defaultLength;

	public CompressedBitmapReader(BufferHolder fillData, int length, int defaultLength)
	{
		this.fillData = fillData;
		this.length = length;
		this.defaultLength = defaultLength;
	}
	
	/**
	 * Reuses the given holder or creates one whose buffer is sized by defaultLength, then appends
	 * exactly length bytes from the reader. The holder is returned whatever write reports, so a
	 * caller can pass it back for the next chunk.
	 */
	public final BufferHolder readCompressed(DataInput reader)
	{
		BufferHolder fillData2  = this.fillData;
		if (fillData2  == null)
		{
			fillData2  = new BufferHolder();
			fillData2 .setBuffer(new FillableBuffer(this.defaultLength));
		}

		if (fillData2 .getBuffer().write(reader.readBytes(this.length)))
		{
			// The completed buffer is wrapped in a stream and released without being read.
			IDisposable disposable = new MemoryStream(fillData2.getBuffer().getBuffer());
			disposable.dispose();
		}

		return fillData2;
	}
}
