/*
 * Draws a set of rectangles with one pen: the pen record comes from the register's low byte, the
 * rectangle array from the dash settings' pattern, and both go to the renderer's drawPens call in
 * a single request.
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
import com.aspose.imaging.internal.registers.DashSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class DrawLinesHandler implements RecordHandler {

	@Override
	public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {		
		DashSettings loc = (DashSettings) register;
		// The byte is masked to 0–255, so values above 127 index upward rather than going
		// negative.
		PenRecord hh = (PenRecord) operation.resolve(loc.getByteValue() & 255);
		Pen2 pen = PenConverter.convertPen(hh);
		RectangleD[] points=RectangleConverter.convertRectangles(loc.getPattern());
		operation.getRenderer().drawPens(pen, points);
				
	}
}
