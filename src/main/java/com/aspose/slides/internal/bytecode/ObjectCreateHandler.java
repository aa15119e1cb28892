/*
 * Draws a polyline from a PolylineRecord. It resolves a pen from the object slot at the low byte
 * of the record's index, then converts the record's points before calling drawPolyline.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.emfplus.EmfPlusReservedField;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.geometry2.PointConverter;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records.PolylineRecord;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.converters.PenConverter;
import com.aspose.slides.internal.metafile3.Metafile;

public class ObjectCreateHandler implements RecordHandler
{

	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		PolylineRecord polydrwRecord = (PolylineRecord) record;
		EmfPlusReservedField p = (EmfPlusReservedField) renderContext2.getObject2(polydrwRecord.getIndex() & 0xFF);
		PenSettings pen = PenConverter.toPen(p);

		// The record's relative flag fills the second converter argument and the third is fixed to
		// false. The resulting array goes to drawPolyline without further change.
		PointF2[] geometry = PointConverter.toDoublePointsFromArray(polydrwRecord.getPoints(),
				polydrwRecord.isRelative(),
				false);

		renderContext2.getContext().drawPolyline(pen, geometry);
	}

}
