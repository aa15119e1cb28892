/*
 * Renders a LengthProperties record through drawImage. It uses a pen resolved from the object slot
 * at the low byte of the record's index and a rectangle converted from the record's matrix. The
 * record's x and y offsets are passed through unchanged.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.emfplus.EmfPlusReservedField;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.geometry2.RectangleConverter;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records6.LengthProperties;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.converters.PenConverter;
import com.aspose.slides.internal.metafile3.Metafile;

public class FieldStoreHandler implements RecordHandler
{

	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		LengthProperties lengthRecord = (LengthProperties) record;
		// The slot must hold an EmfPlusReservedField. Otherwise the cast throws ClassCastException
		// before anything is drawn, and a null slot reaches PenConverter.toPen as null.
		EmfPlusReservedField p = (EmfPlusReservedField) renderContext2.getObject2(lengthRecord.getIndex() & 0xFF);
		PenSettings pen = PenConverter.toPen(p);

		FloatRectangle rectangle = RectangleConverter.toRectangle((lengthRecord.getMatrix()));

		renderContext2.getContext().drawImage(
				pen,
				rectangle,
				lengthRecord.getOffsetX(),
				lengthRecord.getOffsetY());
	}

}
