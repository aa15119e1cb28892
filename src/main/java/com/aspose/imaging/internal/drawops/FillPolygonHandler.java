/*
 * Resolves a pen by the register's low byte and converts the pen settings' brush value into a
 * point array using the visible and filled flags. Pen and points then go to drawPolyDX.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.PenConverter;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.geometry.PointArrayConverter;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.records5.PenRecord;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.PenSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class FillPolygonHandler implements RecordHandler {

	@Override
	public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {

		PenSettings loc = (PenSettings) register;
		Pen2 pen = PenConverter.convertPen((PenRecord) operation.resolve(loc.getByteValue() & 255));
		// The filled flag goes into the point conversion rather than into the renderer call.
		PathPoint[] polygon = PointArrayConverter.convertPoints(loc.getBrush(), loc.isVisible(), loc.isFilled());
		operation.getRenderer().drawPolyDX(pen, polygon);
	}

}
