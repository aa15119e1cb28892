/*
 * Fills an image area from a RotationProperties record. It resolves a pen from the object slot at
 * the low byte of the record's index and converts the record's transform into a rectangle. It
 * hands both, with the rotation and skew values, to fillImage.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.emfplus.EmfPlusReservedField;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.geometry2.RectangleConverter;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records6.RotationProperties;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.converters.PenConverter;
import com.aspose.slides.internal.metafile3.Metafile;

public class InstanceCallHandler implements RecordHandler
{
	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		RotationProperties rotaterecord = (RotationProperties) record;
		EmfPlusReservedField p = (EmfPlusReservedField) renderContext2.getObject2(rotaterecord.getIndex() & 0xFF);
		PenSettings pen = PenConverter.toPen(p);
		// Rotation and skew are not applied to the rectangle here. The context receives the
		// rectangle as converted and gets both values as separate arguments.
		FloatRectangle rectangle = RectangleConverter.toRectangle((rotaterecord.getTransform()));

		renderContext2.getContext().fillImage(
				pen,
				rectangle,
				rotaterecord.getRotation(),
				rotaterecord.getSkew());
	}

}
