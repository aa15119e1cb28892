/*
 * Reads an extended header as six consecutive 32-bit integers in stream order: type, width,
 * height, count, left and top; the count goes through IntReader, which reads the same way.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.ExtendedHeader;

public class ExtendedHeaderReader
{
	public static ExtendedHeader readExtendedHeader(DataInput input)
	{
		ExtendedHeader header = new ExtendedHeader();

		header.setType(IntValueReader.readIntValue(input));
		header.setWidth(input.readInt());
		header.setHeight(input.readInt());
		header.setCount(IntReader.readInt(input));
		header.setLeft(input.readInt());
		header.setTop(input.readInt());

		return header;
	}
}
