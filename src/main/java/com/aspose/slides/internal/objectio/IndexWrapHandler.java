/*
 * Replaces the first record header with an IndexRecord built from it; nothing is read from the
 * stream and the method always returns true.
 */
package com.aspose.slides.internal.objectio;

import com.aspose.slides.internal.graphics.IndexRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.records.RecordHeaderParser;
import com.aspose.slides.internal.streams.Stream2;

public class IndexWrapHandler extends RecordHeaderParser {
	@Override
	public boolean readRecordArray(RecordHeader[] records,
			Stream2 stream)
	{
		records[0] = new IndexRecord(records[0]);
		return true;
	}
}
