/*
 * Replaces the first record header with a SetPixelOffsetModeRecord built from it, reading no bytes
 * from the stream and always returning true.
 */
package com.aspose.slides.internal.objectio;

import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.graphics.SetPixelOffsetModeRecord;
import com.aspose.slides.internal.records.RecordHeaderParser;
import com.aspose.slides.internal.streams.Stream2;

public class PairWrapHandler extends RecordHeaderParser {

	@Override
	public boolean readRecordArray(RecordHeader[] records,
			Stream2 stream)
	{
		records[0] = new SetPixelOffsetModeRecord(records[0]);

		return  true;
	}
}
