/*
 * Outlines a path: the register's alpha value keys the pen record and its low byte keys the
 * geometry record, and the converted pen and path go to drawShape.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.PathConverter;
import com.aspose.imaging.internal.converters.PenConverter;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.records5.Geometry;
import com.aspose.imaging.internal.records5.PenRecord;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.AlphaSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class FillPathHandler implements RecordHandler {

	@Override
	public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {	
		AlphaSettings loc = (AlphaSettings) register;
		PenRecord hh = (PenRecord) operation.resolve(loc.getAlpha());
		// Here the low byte selects the geometry record and the alpha value selects the pen;
		// swapping them would cast the wrong record type.
		Geometry geom = (Geometry) operation.resolve(loc.getByteValue() & 255);		
		Pen2 pen = PenConverter.convertPen(hh);
		ShapePath shape = PathConverter.convertPath(geom);				
		operation.getRenderer().drawShape(pen, shape);
	}

}
