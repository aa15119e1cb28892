/*
 * Reads an object header: a type value, a float scale, then left, top, count and length as 32-bit
 * integers, followed by a fixed string whose length is the count just read, so count must precede
 * the name.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.readers.BinaryArrayReader;
import com.aspose.imaging.internal.records5.ObjectHeader;

public class ObjectHeaderReader
{
	public static ObjectHeader readObjectHeader(DataInput input)
	{
		ObjectHeader header = new ObjectHeader();

		header.setType(IntValueReader.readIntValue(input));
		header.setScale(input.readFloat());
		header.setLeft(input.readInt());
		header.setTop(input.readInt());
		header.setCount(input.readInt());
		header.setLength(input.readInt());
		header.setName(BinaryArrayReader.readFixedString(header.getCount(), input));

		return header;
	}
}
