/*
 * Resolves a pen record from the register's low byte, converts it, and passes it to the renderer's
 * fillShapePen call with a rectangle built from the outline settings' bounds.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.PenConverter;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.geometry.RectangleConverter;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.records5.PenRecord;
import com.aspose.imaging.internal.registers.OutlineSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class SetPenHandler implements RecordHandler {

	@Override
	public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {
		OutlineSettings loc = (OutlineSettings) register;
		// The masked byte gives a key from 0 to 255, so a register byte of -128 looks up 128.
		Pen2 pen = PenConverter.convertPen((PenRecord) operation.resolve(loc.getByteValue() & 255));
		RectangleD rect = RectangleConverter.convertRectangle(loc.getBounds());
		operation.getRenderer().fillShapePen(pen, rect);
	}
}
