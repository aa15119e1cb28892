/*
 * Replaces rec[0] with a MarkerRecord wrapping it and reads no bytes, so the stream position is
 * left unchanged.
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.emfplusmodel.MarkerRecord;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.io.Stream2;

public class StreamWrapper extends com.aspose.slides.internal.emfplusparse.RecordHandler
{
	@Override
	public boolean apply(StyleRecord[] rec, Stream2 stream)
	{
		rec[0] = new MarkerRecord(rec[0]);
		return true;
	}
}
