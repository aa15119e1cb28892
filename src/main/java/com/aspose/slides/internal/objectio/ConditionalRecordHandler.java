/*
 * Turns the first header into a SetPageScaleRecord and stores it back in the array. A float page
 * scale is read from the stream only when the record reports a positive data size.
 */
package com.aspose.slides.internal.objectio;

import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.graphics.SetPageScaleRecord;
import com.aspose.slides.internal.records.RecordHeaderParser;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class ConditionalRecordHandler extends RecordHeaderParser {

	@Override
	public boolean readRecordArray(RecordHeader[] records,
			Stream2 stream)
	{
		SetPageScaleRecord setPageScaleRecord = new SetPageScaleRecord(
			records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		// With a data size of zero, nothing is read and the stream position stays where the header
		// left it.
		if (setPageScaleRecord.getDataSize() > 0)
		{
			setPageScaleRecord.setPageScale(reader.readFloat());
		}
		records[0] = setPageScaleRecord;

		return true;
	}
}
