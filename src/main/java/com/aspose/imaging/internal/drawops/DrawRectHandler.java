/*
 * Renders a rectangle converted from the effect settings' matrix value with a paint built from the
 * same settings. Its x, y, width and height go to renderRectFloatFull together with the settings'
 * two scale values.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.BrushConverter;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.geometry.RectangleConverter;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SolidBrush2;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.internal.records5.RecordBlock;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.EffectSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class DrawRectHandler implements RecordHandler {

	@Override
	public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {
		EffectSettings t = (EffectSettings) register;
		TransformablePaint color; 
		
		// The smooth flag decides how the order value is read: as an ARGB color for a solid brush,
		// or as a key for a brush record.
		if(t.isSmooth())
			color = new SolidBrush2(ArgbColor.fromArgb(t.getOrder()));
		
		else
		 color = BrushConverter.convertBrush((RecordBlock) operation.resolve(t.getOrder()));
		
		RectangleD rect = RectangleConverter.convertRectangle(t.getMatrix());
		// The rectangle is unpacked into four numbers because this renderer call takes
		// coordinates, not a rectangle object.
		operation.getRenderer().renderRectFloatFull(color, rect.getX(),rect.getY(),rect.getWidth(),rect.getHeight(),t.getScaleX(), t.getScaleY());
		
	}

}
