/*
 * Reads rotation settings from the register, resolves and converts a pen record, converts the
 * settings' origin into a rectangle, and passes pen, rectangle, angle and skew to the renderer's
 * fillPenPoint call; a register of any other type fails the cast with ClassCastException.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.PenConverter;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.geometry.RectangleConverter;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.records5.PenRecord;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.RotationSettings;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class DrawArcHandler implements RecordHandler {

	@Override
	public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {
		RotationSettings loc = (RotationSettings) register;
		// Masking with 255 turns the signed byte into a key from 0 to 255, so a byte of -1 looks
		// up slot 255 rather than a negative one.
		PenRecord hh = (PenRecord) operation.resolve(loc.getByteValue() & 255);
		Pen2 pen = PenConverter.convertPen(hh);
		RectangleD rect = RectangleConverter.convertRectangle(loc.getOrigin());
		operation.getRenderer().fillPenPoint(pen, rect, loc.getAngle(),
				loc.getSkew());
	}
}
