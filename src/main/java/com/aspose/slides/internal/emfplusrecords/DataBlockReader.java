/*
 * Reads two float offsets and then a rectangle into a LengthProperties wrapping rec[0], and
 * returns it through rec[0].
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.emfplus2.RecordArrayReader;
import com.aspose.slides.internal.emfplus2.RectangleReader;
import com.aspose.slides.internal.records6.LengthProperties;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;

public class DataBlockReader extends com.aspose.slides.internal.emfplusparse.RecordHandler
{
	@Override
	public boolean apply(StyleRecord[] rec, Stream2 stream)
	{
		LengthProperties res = new LengthProperties(rec[0]);
		StreamReader2 binaryReader = new StreamReader2(stream);
		res.setOffsetX(binaryReader.readFloat());
		res.setOffsetY(binaryReader.readFloat());
		// A fresh RectangleF2 receives whichever rectangle form isLarge selects, so both branches
		// leave their result in one place before a copy goes to the record.
		com.aspose.slides.internal.buffering.RectangleF2 bounds = new com.aspose.slides.internal.buffering.RectangleF2();
		if (res.isLarge())
			RecordArrayReader.readRectF(binaryReader).copyTo(bounds);
		else
			RectangleReader.readDoubleRectangle(binaryReader).copyTo(bounds);

		res.copyMatrixTo(bounds.copy());
		rec[0] = res;
		return true;
	}

}
