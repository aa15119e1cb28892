/*
 * Replaces the header record with a WrapRecord built from it and reads no body bytes; the caller
 * skips the rest by extent.
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.emfplusparse.RecordHandler;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.emfplusdata.WrapRecord;

public class WrapSimpleHandler extends RecordHandler
{

	@Override
	public boolean apply(StyleRecord[] record, Stream2 stream)
	{
		record[0] = new WrapRecord(record[0]);
		return true;
	}

}
