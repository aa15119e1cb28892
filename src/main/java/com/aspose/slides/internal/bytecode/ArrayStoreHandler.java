/*
 * Turns a ColorProperties record into a dash drawing call. It resolves a pen from the object slot
 * at the low byte of the record's index and converts the record's color data into points. It
 * passes the pen and points, with the record's opacity, to drawDashes.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.emfplus.EmfPlusReservedField;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.geometry2.PointConverter;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records6.ColorProperties;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.converters.PenConverter;
import com.aspose.slides.internal.metafile3.Metafile;

public class ArrayStoreHandler implements RecordHandler
{
	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		ColorProperties colorRecord = (ColorProperties) record;
		EmfPlusReservedField p = (EmfPlusReservedField) renderContext2.getObject2(colorRecord.getIndex() & 0xFF);
		PenSettings pen = PenConverter.toPen(p);

		// The stroked flag fills the second converter argument and the third is fixed to true. The
		// trailing 0 passed to drawDashes is also a constant, not a value read from the record.
		PointF2[] points = PointConverter.toDoublePointsFromArray(colorRecord.getColor(),
				colorRecord.isStroked(),
				true);

		renderContext2.getContext().drawDashes(pen, points, colorRecord.getOpacity(), 0);
	}
}
