/*
 * Reads an int32 index followed by a block of rectangles whose reader is chosen by isFlagged, and
 * puts the resulting ConstRecord in place of the header record.
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.emfplus2.RecordArrayReader;
import com.aspose.slides.internal.emfplus2.RectangleReader;
import com.aspose.slides.internal.emfplusparse.RecordHandler;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.emfplusdata.ConstRecord;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.ms.System.ArrayHolder;

public class ConstRecordHandler extends RecordHandler
{

	@Override
	public boolean apply(StyleRecord[] record, Stream2 stream)
	{
		ConstRecord cConst = new ConstRecord(record[0]);
		StreamReader2 reader = new StreamReader2(stream);

		// The index comes first in the body, before any rectangle data.
		cConst.setIndex(reader.readInt32());

		if (cConst.isFlagged())
		{
			// The record's current data and the reader go to the chosen array reader, and its
			// result, converted through ArrayHolder, replaces that data.
			cConst.setData(ArrayHolder.convert(RecordArrayReader.readRecords(cConst.getData(), reader)));
		}
		else
		{
			cConst.setData(ArrayHolder.convert(RectangleReader.readDoubleRectangles(cConst.getData(), reader)));
		}

		record[0] = cConst;
		return true;
	}

}
