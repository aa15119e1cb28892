/*
 * Reads metafile bytes into a fillable buffer, either creating the metafile data from a width, a
 * height and a sized buffer or continuing data passed in.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.FillableBuffer;
import com.aspose.imaging.internal.records5.MetafileData;

class MetafileDataReader
{
	private final MetafileData data;
	private final int start;
	private final int end;

	public MetafileDataReader(MetafileData data, int start, int end)
	{
		this.data = data;
		this.start = start;
		this.end = end;
	}

	public final MetafileData readMetafileData(DataInput input)
	{
		MetafileData result;
		int start;

		if (this.data == null)
		{
			result = new MetafileData();

			result.setWidth(input.readInt());
			result.setHeight(input.readInt());

			// Width and height took 8 bytes, so both start and the buffer size are reduced by 8;
			// e.g. start 108 reads 100 payload bytes.
			start = this.start - 8;

			int size = this.end - 8;

			result.setBuffer(new FillableBuffer(size));
		}
		else
		{
			result = this.data;
			start = this.start;
		}

		if (result.getBuffer().write(input.readBytes(start)))
		{
		}

		return result;
	}
}
