/*
 * Reads an int index followed by two floats, width and then height, into a ScaleRecord.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.ScaleRecord;

class SizeFReader
{
	public static ScaleRecord readSizeF(DataInput reader)
	{
		final ScaleRecord size = new ScaleRecord();
		
		size.setIndex(reader.readInt());
		size.setWidth(reader.readFloat());
		size.setHeight(reader.readFloat());
		
		return size;
	}
}
