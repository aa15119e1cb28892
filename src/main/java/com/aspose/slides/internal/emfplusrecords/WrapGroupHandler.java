/*
 * Replaces the header record with a GroupRecord built from it; no body bytes are read, so
 * RecordReader skips the rest of the record by its extent.
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.emfplusparse.RecordHandler;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.emfplusdata.GroupRecord;
import com.aspose.slides.internal.records6.StyleRecord;

public class WrapGroupHandler extends RecordHandler
{
	@Override
	public boolean apply(StyleRecord[] record, Stream2 stream)
	{
		GroupRecord group = new GroupRecord(record[0]);
		StreamReader2 reader = new StreamReader2(stream);
		// Slot 0 returns the new object to the caller.
		record[0] = group;
		return true;
	}
}
