/*
 * Reads an int32 mode, two floats X and Y, and a rectangle into a PositionProperties wrapping
 * rec[0], and returns it through rec[0].
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.emfplus2.RecordArrayReader;
import com.aspose.slides.internal.emfplus2.RectangleReader;
import com.aspose.slides.internal.records6.PositionProperties;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;

public class ConditionalReader extends com.aspose.slides.internal.emfplusparse.RecordHandler
{
	@Override
	public boolean apply(StyleRecord[] rec, Stream2 stream)
	{
		PositionProperties result = new PositionProperties(rec[0]);
		StreamReader2 binArray = new StreamReader2(stream);
		result.setMode(binArray.readInt32());
		result.setX(binArray.readFloat());
		result.setY(binArray.readFloat());
		// isSet, taken from the wrapped record, chooses which of the two rectangle readers parses
		// the rest of the body; a copy of the result is what gets stored.
		if (result.isSet())
			result.copyTransformTo(RecordArrayReader.readRectF(binArray).copy());
		else
			result.copyTransformTo(RectangleReader.readDoubleRectangle(binArray).copy());

		rec[0] = result;
		return true;
	}
}
