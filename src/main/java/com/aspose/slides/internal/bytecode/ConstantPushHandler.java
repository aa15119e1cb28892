/*
 * Passes the low byte of a TypeCodeE record's type code, a value from 0 to 255, to the drawing
 * context's setRenderingHints2.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.records6.TypeCodeE;
import com.aspose.slides.internal.metafile3.Metafile;

public class ConstantPushHandler implements RecordHandler
{
	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		TypeCodeE plusRecord = (TypeCodeE) record;
		// The mask maps a code of -1 to 255 and 0x1FF to 255 rather than passing them through.
		int a = plusRecord.getTypeCode() & 0xFF;
		renderContext2.getContext().setRenderingHints2(a);
	}
}
