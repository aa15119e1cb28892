/*
 * Draws glyph runs for an ArrayRecord. It resolves a pen from an object slot in the render context
 * and converts the record's values into rectangles. It then passes both to the drawing context.
 * The handler keeps no state.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.emfplus.EmfPlusReservedField;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.geometry2.RectangleConverter;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records.ArrayRecord;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.converters.PenConverter;
import com.aspose.slides.internal.metafile3.Metafile;

public class ArrayCallHandler implements RecordHandler
{

	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		ArrayRecord arrayRecord = (ArrayRecord) record;
		// Only the low byte of the index selects the slot, so an index of 0x105 reads slot 5. The
		// cast throws ClassCastException if that slot holds anything other than an
		// EmfPlusReservedField.
		EmfPlusReservedField p = (EmfPlusReservedField) renderContext2.getObject2(arrayRecord.getIndex() & 0xFF);

		PenSettings pen = PenConverter.toPen(p);

		FloatRectangle[] rectangles = RectangleConverter.toRectangles(arrayRecord.getValues());
		renderContext2.getContext().drawGlyphRuns(pen, rectangles);
	}
}
