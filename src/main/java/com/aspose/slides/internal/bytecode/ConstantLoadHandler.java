/*
 * Draws through drawString by combining two objects from the render context. The pen comes from
 * the slot named by the record's object id. The Geometry comes from PaletteConverter applied to
 * the slot at the low byte of the record's index.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.emfplus.EmfPlusBlock;
import com.aspose.slides.internal.emfplus.EmfPlusReservedField;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records.ObjectRefRecord;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.converters.PaletteConverter;
import com.aspose.slides.internal.converters.PenConverter;
import com.aspose.slides.internal.metafile3.Metafile;

public class ConstantLoadHandler implements RecordHandler
{
	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		ObjectRefRecord objectRecord = (ObjectRefRecord) record;
		// The object id is narrowed to int by intValue, keeping only its low 32 bits. Unlike the
		// second lookup below, it is not masked to the 0 to 255 range.
		EmfPlusReservedField p = (EmfPlusReservedField) renderContext2.getObject2(
				new Long(objectRecord.getObjectId()).intValue());

		EmfPlusBlock p2 = (EmfPlusBlock) renderContext2.getObject2(objectRecord.getIndex() & 0xFF);

		PenSettings pen = PenConverter.toPen(p);
		Geometry geometry = PaletteConverter.toPalette(p2);

		renderContext2.getContext().drawString(pen, geometry);
	}
}
