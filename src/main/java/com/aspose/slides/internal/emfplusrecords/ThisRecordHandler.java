/*
 * Reads two int32 values, then a max rectangle that always uses the double-rectangle reader, then
 * a min rectangle whose reader depends on hasFlag14, and puts the filled DoubleRangeRecord in
 * place of the header record.
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.emfplus2.RecordArrayReader;
import com.aspose.slides.internal.emfplus2.RectangleReader;
import com.aspose.slides.internal.emfplusparse.RecordHandler;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.records6.DoubleRangeRecord;
import com.aspose.slides.internal.records6.StyleRecord;

public class ThisRecordHandler extends RecordHandler
{
	@Override
	public boolean apply(StyleRecord[] record, Stream2 stream)
	{
		DoubleRangeRecord eRecord = new DoubleRangeRecord(record[0]);
		StreamReader2 reader = new StreamReader2(stream);

		eRecord.setPosition(reader.readInt32());
		eRecord.setScale(reader.readInt32());

		// The max rectangle is read before the min rectangle and always in the same format, so
		// only the second read varies in size.
		eRecord.copyMaxValueTo(RectangleReader.readDoubleRectangle(reader).getValue());

		// The flag chooses the format of the second rectangle only.
		if (eRecord.hasFlag14())
		{
			eRecord.copyMinValueTo(RecordArrayReader.readRectF(reader).getValue());
		}
		else
		{
			eRecord.copyMinValueTo(RectangleReader.readDoubleRectangle(reader).getValue());
		}

		record[0] = eRecord;

		return true;
	}
}
