/*
 * Sets the drawing context's alpha from a TypeCodeA record, using only the low byte of its type
 * code.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.records6.TypeCodeA;
import com.aspose.slides.internal.metafile3.Metafile;

public class PushByteHandler implements RecordHandler
{

	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		TypeCodeA plusRecord = (TypeCodeA) record;
		// Masking keeps the alpha in 0 to 255. A code of 0x1FF becomes 255, and -1 also becomes
		// 255.
		renderContext2.getContext().setAlpha(plusRecord.getTypeCode() & 0xFF);
	}
}
