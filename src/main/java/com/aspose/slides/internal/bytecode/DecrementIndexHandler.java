/*
 * Sets the drawing context's stroke width to the low byte of a TypeCodeB record's type code minus
 * one.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.records6.TypeCodeB;
import com.aspose.slides.internal.metafile3.Metafile;

public class DecrementIndexHandler implements RecordHandler
{
	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		TypeCodeB plusRecord = (TypeCodeB) record;
		int index = plusRecord.getTypeCode() & 0xFF;
		// The decrement runs after masking, so the width ranges from -1 to 254. A code of 0 gives
		// -1, and a code of 5 gives 4.
		index--;
		renderContext2.getContext().setStrokeWidth(index);
	}
}
