/*
 * Reads two int32 values and then a block of rectangles whose reader is chosen by isSingle,
 * storing them on a PublicRecord that replaces the header record.
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.emfplus2.RecordArrayReader;
import com.aspose.slides.internal.emfplus2.RectangleReader;
import com.aspose.slides.internal.emfplusparse.RecordHandler;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.emfplusdata.PublicRecord;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.ms.System.ArrayHolder;

public class PublicRecordHandler extends RecordHandler
{

	@Override
	public boolean apply(StyleRecord[] record, Stream2 stream)
	{
		PublicRecord pRecord = new PublicRecord(record[0]);
		StreamReader2 reader = new StreamReader2(stream);

		// Count and kind take the first 8 body bytes and are read before the rectangle data.
		pRecord.setCount(reader.readInt32());
		pRecord.setKind(reader.readInt32());

		// isSingle decides the format; the record's current data goes to the reader and the
		// converted result replaces it, as in ConstRecordHandler.
		if (pRecord.isSingle())
		{
			pRecord.setData(ArrayHolder.convert(RecordArrayReader.readRecords(pRecord.getData(), reader)));
		}
		else
		{
			pRecord.setData(ArrayHolder.convert(RectangleReader.readDoubleRectangles(pRecord.getData(), reader)));
		}

		record[0] = pRecord;

		return true;
	}

}
