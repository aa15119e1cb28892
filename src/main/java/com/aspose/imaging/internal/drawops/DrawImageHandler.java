/*
 * Draws an image from a resolved region record into a destination rectangle taken from the brush
 * settings' end value, with the source rectangle taken from its start and the repeat value passed
 * through unchanged. When an image attributes record resolves, the styled renderer call is used
 * and the source is given as three corner points. Otherwise the plain drawGradientPen call
 * receives both rectangles.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.ConverterUtils;
import com.aspose.imaging.internal.converters.ImageConverter;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.geometry.RectangleConverter;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.metafile.ImageAttributes2;
import com.aspose.imaging.internal.records5.ImageAttributesRecord;
import com.aspose.imaging.internal.records5.Region2;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.BrushSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class DrawImageHandler implements RecordHandler {

	@Override
	public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {
		BrushSettings loc = (BrushSettings) register;
		// The low byte, masked to 0–255, selects the region record that supplies the image.
		Region2 rgn = (Region2) operation.resolve(loc.getByteValue() & 255);
		BaseImage image = ImageConverter.convertImage(rgn);
       // The weight is a lookup key for an optional attributes record; a null result leaves
       // attributes null and selects the unstyled call below.
       ImageAttributesRecord abs = (ImageAttributesRecord) operation.resolve(loc.getWeight());				
		ImageAttributes2 attributes = null;
		if(abs!=null){
			attributes = ConverterUtils.convertImageAttributes(abs);
		}
		int rptCount=loc.getRepeat();
		
		RectangleD destRect = RectangleConverter.convertRectangle(loc.getEnd());
		RectangleD srcRect = RectangleConverter.convertRectangle(loc.getStart());	
		if(attributes==null){
			operation.getRenderer().drawGradientPen(image, srcRect, destRect,rptCount);
			
		}
		else{
			PathPoint[] permPoints= new PathPoint[3];	
			// top-left, top-right and bottom-left corners of the source rectangle
			permPoints[0]=new PathPoint(srcRect.getLeft(),srcRect.getTop());
			permPoints[1]=new PathPoint(srcRect.getRight(),srcRect.getTop());
			permPoints[2]=new PathPoint(srcRect.getLeft(),srcRect.getBottom());		
			operation.getRenderer().drawGlyphsPenStyled(image, permPoints, destRect, rptCount, attributes);
		}
		
	}
	

}
