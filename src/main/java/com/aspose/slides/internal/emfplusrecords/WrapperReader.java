/*
 * Wraps rec[0] in an EmptyRecord without reading from the stream, which leaves its position as it
 * was, and always reports success.
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.emfplusmodel.EmptyRecord;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.io.Stream2;

public class WrapperReader extends com.aspose.slides.internal.emfplusparse.RecordHandler
{
	@Override
	public boolean apply(StyleRecord[] rec, Stream2 stream)
	{
		rec[0] = new EmptyRecord(rec[0]);
		return true;
	}
}
