/*
 * Fills a path from a PathRecord. A pen is resolved from the object slot at the low byte of the
 * record's index, and the record's points are converted using its closed and relative flags. The
 * pen and point array then go to fillPath.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.emfplus.EmfPlusReservedField;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.geometry2.PointConverter;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records.PathRecord;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.converters.PenConverter;
import com.aspose.slides.internal.metafile3.Metafile;

public class StaticCallHandler implements RecordHandler
{
	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		PathRecord pathRecord = (PathRecord) record;
		EmfPlusReservedField p = (EmfPlusReservedField) renderContext2.getObject2(pathRecord.getIndex() & 0xFF);
		PenSettings pen = PenConverter.toPen(p);

		// Both converter flags come from the record here: the closed flag is passed second and the
		// relative flag third.
		PointF2[] points = PointConverter.toDoublePointsFromArray(pathRecord.getPoints(),
				pathRecord.isClosed(),
				pathRecord.isRelative());

		renderContext2.getContext().fillPath(pen, points);
	}
}
