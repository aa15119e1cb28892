/*
 * Draws part of a path from a PathSegment record. The pen comes from the object slot at the low
 * byte of the record's index, and the record's brush data is converted into points. drawPathRange
 * receives the pen and points together with the record's start index, end index and scale.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.emfplus.EmfPlusReservedField;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.geometry2.PointConverter;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records6.PathSegment;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.converters.PenConverter;
import com.aspose.slides.internal.metafile3.Metafile;

public class MethodCallHandler implements RecordHandler
{

	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		PathSegment pathsegmentRecord = (PathSegment) record;
		EmfPlusReservedField p = (EmfPlusReservedField) renderContext2.getObject2(pathsegmentRecord.getIndex() & 0xFF);
		PenSettings pen = PenConverter.toPen(p);
		// Both converter flags are fixed to false here. The start and end indices go to
		// drawPathRange without being checked against the length of the point array.
		PointF2[] points = PointConverter.toDoublePointsFromArray(pathsegmentRecord.getBrush(), false, false);

		renderContext2.getContext()
				.drawPathRange(
						pen,
						points,
						pathsegmentRecord.getStartIndex(),
						pathsegmentRecord.getEndIndex(),
						pathsegmentRecord.getScale());
	}
}
