/*
 * Reads two int32 values, left then top, into a PointPair wrapping rec[0], and hands it back
 * through rec[0]; nothing else is read from the stream.
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.records6.PointPair;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;

public class OffsetReader extends com.aspose.slides.internal.emfplusparse.RecordHandler
{
	@Override
	public boolean apply(StyleRecord[] rec, Stream2 stream)
	{
		PointPair res = new PointPair(rec[0]);
		StreamReader2 br = new StreamReader2(stream);
		res.setLeft(br.readInt32());
		res.setTop(br.readInt32());
		rec[0] = res;
		return true;
	}
}
