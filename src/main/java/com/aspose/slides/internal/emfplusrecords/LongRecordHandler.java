/*
 * Reads a single rectangle whose reader is chosen by isFlagged, stores it as the data of a
 * LongRecord, and puts that in place of the header record.
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.emfplus2.RecordArrayReader;
import com.aspose.slides.internal.emfplus2.RectangleReader;
import com.aspose.slides.internal.emfplusparse.RecordHandler;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.emfplusdata.LongRecord;
import com.aspose.slides.internal.records6.StyleRecord;

public class LongRecordHandler extends RecordHandler
{
	@Override
	public boolean apply(StyleRecord[] record, Stream2 stream)
	{
		LongRecord longRecord = new LongRecord(record[0]);
		StreamReader2 reader = new StreamReader2(stream);

		// The flag decides which of the two rectangle formats follows, and so how many bytes are
		// consumed.
		if (longRecord.isFlagged())
		{
			longRecord.setData(RecordArrayReader.readRectF(reader).getValue());
		}
		else
		{
			longRecord.setData(RectangleReader.readDoubleRectangle(reader).getValue());
		}

		record[0] = longRecord;

		return true;
	}
}
