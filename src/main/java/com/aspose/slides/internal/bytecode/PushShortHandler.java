/*
 * Sets the drawing context's cap style from the low byte of a TypeCodeC record's type code, so the
 * value passed is always between 0 and 255.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.records6.TypeCodeC;
import com.aspose.slides.internal.metafile3.Metafile;

public class PushShortHandler implements RecordHandler
{

	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		TypeCodeC plusRecord = (TypeCodeC) record;
		// A code of 258, which is 0x102, is reduced to 2 by the mask.
		int a = plusRecord.getTypeCode() & 0xFF;
		renderContext2.getContext().setCapStyle(a);
	}
}
