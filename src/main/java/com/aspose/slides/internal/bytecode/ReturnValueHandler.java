/*
 * Draws a shape from a ShapeRecord. It resolves a pen from the object slot at the low byte of the
 * record's index and converts the record's bounds into the rectangle passed to drawShape.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.emfplus.EmfPlusReservedField;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.geometry2.RectangleConverter;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records.ShapeRecord;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.converters.PenConverter;
import com.aspose.slides.internal.metafile3.Metafile;

public class ReturnValueHandler implements RecordHandler
{

	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		ShapeRecord stringRecord = (ShapeRecord) record;
		// A slot holding another object type makes the cast throw ClassCastException. A null slot
		// passes the cast and reaches PenConverter.toPen as null.
		EmfPlusReservedField p = (EmfPlusReservedField) renderContext2.getObject2(stringRecord.getIndex() & 0xFF);
		PenSettings pen = PenConverter.toPen(p);
		FloatRectangle rectangle = RectangleConverter.toRectangle((stringRecord.getBounds()));

		renderContext2.getContext().drawShape(pen, rectangle);

	}

}
