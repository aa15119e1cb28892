/*
 * Reads an int32 index followed by a rectangle into a ValueRecord wrapping rec[0], and returns it
 * through rec[0].
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.emfplus2.RecordArrayReader;
import com.aspose.slides.internal.emfplus2.RectangleReader;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.records6.ValueRecord;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;

public class LengthPrefixedReader extends com.aspose.slides.internal.emfplusparse.RecordHandler
{
	@Override
	public boolean apply(StyleRecord[] rec, Stream2 stream)
	{
		ValueRecord result = new ValueRecord(rec[0]);
		StreamReader2 binReader = new StreamReader2(stream);
		result.setIndex(binReader.readInt32());
		// hasFlag14 decides whether RecordArrayReader.readRectF or
		// RectangleReader.readDoubleRectangle parses the rectangle; only a copy is stored.
		if (result.hasFlag14())
		{
			result.copyOffsetTo(RecordArrayReader.readRectF(binReader).copy());
		}
		else
		{
			result.copyOffsetTo(RectangleReader.readDoubleRectangle(binReader).copy());
		}
		rec[0] = result;
		return true;
	}
}
