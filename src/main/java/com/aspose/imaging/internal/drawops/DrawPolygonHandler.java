/*
 * Draws an image mapped onto a point array. The image comes from a region record chosen by the
 * register's low byte, and the points come from the arrow settings' pen value. An optional image
 * attributes record, keyed by the head length, chooses between the styled and plain renderer
 * calls. Both calls receive the same image, points, rectangle and head width.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.ConverterUtils;
import com.aspose.imaging.internal.converters.ImageConverter;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.geometry.PointArrayConverter;
import com.aspose.imaging.internal.geometry.RectangleConverter;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.metafile.ImageAttributes2;
import com.aspose.imaging.internal.records5.ImageAttributesRecord;
import com.aspose.imaging.internal.records5.Region2;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.ArrowSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class DrawPolygonHandler implements RecordHandler {

	@Override
	public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {
		ArrowSettings loc = (ArrowSettings) register;
		Region2 r = (Region2) operation.resolve(loc.getByteValue() & 255);
		BaseImage img = ImageConverter.convertImage(r);
		if(loc.isFilled()) {
			
		}
		// A null lookup leaves attributes null, which routes drawing to drawGlyphsPen below.
		ImageAttributesRecord abs = (ImageAttributesRecord) operation.resolve(loc.getHeadLength());				
		ImageAttributes2 attributes = null;
		if(abs!=null){
			attributes = ConverterUtils.convertImageAttributes(abs);
		}
		int zzz=loc.getHeadWidth();		
		RectangleD rect = RectangleConverter.convertRectangle(loc.getPoints());
		// The visible flag is forwarded, and the third argument is fixed at false for this record.
		PathPoint[] viewport = PointArrayConverter.convertPoints(loc.getPen(), loc.isVisible(), false);
		if(attributes==null) {			
			operation.getRenderer().drawGlyphsPen(img, viewport, rect, zzz);
		}	
		else{
			operation.getRenderer().drawGlyphsPenStyled(img, viewport, rect, zzz, attributes);			
		}
	}

}
