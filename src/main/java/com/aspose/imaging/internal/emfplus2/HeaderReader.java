/*
 * Reads a DrawingStyle header as a fixed sequence of ints and floats. Flags and type are read as
 * ints and narrowed through ShortConverter. ExtraDataReader runs last because it reads count and
 * left from this header.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.numeric.ShortConverter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.DrawingStyle;

public class HeaderReader
{
	public static DrawingStyle readHeader(DataInput reader)
	{
		final DrawingStyle header = new DrawingStyle();
		
		header.setBrush(CodeReader.readCode(reader));
		header.setTimestamp(reader.readInt());
		header.setFlags(ShortConverter.toShort(reader.readInt()));
		header.setRight(reader.readInt());
		header.setLeft(reader.readInt());
		header.setSize(reader.readInt());
		header.setType(ShortConverter.toShort(reader.readInt()));
		header.setScale(reader.readFloat());
		header.setOffset(reader.readInt());
		header.setRatio(reader.readFloat());
		header.setStartY(reader.readFloat());
		header.setStartX(reader.readFloat());
		header.setMode(reader.readInt());
		header.setCount(reader.readInt());
		header.setTop(reader.readInt());

		// Must stay after the count and left setters, which decide how many knots and points are
		// read.
		header.setExtraData(new ExtraDataReader(header).readExtra(reader));

		return header;
	}
}
