/*
 * Reads width and height as two floats (8 bytes) into a SizeProperties that replaces the header
 * record.
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.emfplusparse.RecordHandler;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.records6.SizeProperties;
import com.aspose.slides.internal.records6.StyleRecord;

public class NRecordHandler extends RecordHandler
{
	@Override
	public boolean apply(StyleRecord[] record, Stream2 stream)
	{
		SizeProperties nRecord = new SizeProperties(record[0]);
		StreamReader2 reader = new StreamReader2(stream);

		nRecord.setWidth(reader.readSingle());
		nRecord.setHeight(reader.readSingle());

		record[0] = nRecord;

		return true;
	}

}
