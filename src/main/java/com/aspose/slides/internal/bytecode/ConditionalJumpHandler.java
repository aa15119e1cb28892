/*
 * Converts a LineSegment2 record's origin and destination into two rectangles. It asks the render
 * context to cache a brush built from them, keyed by the record's count and using its int value as
 * the mode. Nothing is drawn here.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.geometry2.RectangleConverter;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records6.LineSegment2;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.metafile3.Metafile;

public class ConditionalJumpHandler implements RecordHandler
{

	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		LineSegment2 segRecord = (LineSegment2) record;

		FloatRectangle rectangle1 = RectangleConverter.toRectangle(segRecord.getOrigin());
		FloatRectangle rectangle2 = RectangleConverter.toRectangle(segRecord.getDestination());

		int mode = segRecord.getIntValue();
		int index = segRecord.getCount();
		
		// The count is passed without a 0xFF mask, so values above 255 reach cacheBrushFromArgs
		// unchanged.
		renderContext2.cacheBrushFromArgs(index, rectangle1, rectangle2, mode);
	}

}
