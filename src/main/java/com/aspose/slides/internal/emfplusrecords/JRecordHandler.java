/*
 * Reads a fixed 12-byte block (four bytes, three int16 values, two bytes), then a header, and, for
 * flagged records, a gradient; stores them on a RectRecord that replaces the header record.
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.emfplus2.GradientReader;
import com.aspose.slides.internal.emfplus2.HeaderReader;
import com.aspose.slides.internal.emfplusparse.RecordHandler;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.emfplusdata.RectRecord;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.runtime.TypeChecks;

public class JRecordHandler extends RecordHandler
{

	@Override
	public boolean apply(StyleRecord[] record, Stream2 stream)
	{
		RectRecord jRecord = new RectRecord(record[0]);
		StreamReader2 reader = new StreamReader2(stream);

		// X, Y, width and height are each read from one byte and widened to int.
		jRecord.setX(TypeChecks.castToInt(reader.readByte(), 6));
		jRecord.setY(TypeChecks.castToInt(reader.readByte(), 6));
		jRecord.setWidth(TypeChecks.castToInt(reader.readByte(), 6));
		jRecord.setHeight(TypeChecks.castToInt(reader.readByte(), 6));

		jRecord.setCount(reader.readInt16());
		jRecord.setKind(reader.readInt16());
		jRecord.setType(reader.readInt16());
		// Two more single-byte fields follow the three int16 values and end the fixed part.
		jRecord.setScale(TypeChecks.castToInt(reader.readByte(), 6));
		jRecord.setRadius(TypeChecks.castToInt(reader.readByte(), 6));

		// Always read, in both the flagged and the unflagged case.
		jRecord.setHeader(HeaderReader.readHeader(reader));

		// The gradient is read only for flagged records, after the header.
		if (jRecord.isFlagged())
		{
			jRecord.setGradient(GradientReader.readGradient(reader));
		}

		record[0] = jRecord;

		return true;
	}

}
