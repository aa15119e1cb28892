/*
 * Replaces the first record header with a LeadingRecord built from it and always returns true.
 */
package com.aspose.slides.internal.objectio;

import com.aspose.slides.internal.graphics.LeadingRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.records.RecordHeaderParser;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class LeadingWrapHandler extends RecordHeaderParser {
	@Override
	public boolean readRecordArray(RecordHeader[] records,
			Stream2 stream)
	{
		LeadingRecord leadingRecord = new LeadingRecord(records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		// No bytes are taken from the stream here, so its position is left unchanged for the
		// caller.
		records[0] = leadingRecord;
		return true;
	}
}
