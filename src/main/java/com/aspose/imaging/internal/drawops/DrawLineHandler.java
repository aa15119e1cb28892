/*
 * Builds a paint from bevel settings and passes it, with a rectangle converted from the settings'
 * light value, to the renderer's renderPenText call.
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
import com.aspose.imaging.internal.registers.BevelSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class DrawLineHandler implements RecordHandler {

	@Override
	public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {
		BevelSettings t = (BevelSettings) register;
		TransformablePaint color;
		// When the smooth flag is set, the depth value is itself an ARGB color and becomes a solid
		// brush; otherwise it is a key for a brush record that the converter turns into a paint.
		if(t.isSmooth())
			color = new SolidBrush2(ArgbColor.fromArgb(t.getDepth()));
		
		else
			 color = BrushConverter.convertBrush(
						
						(RecordBlock) operation.resolve(t.getDepth()));
		
		RectangleD rect = RectangleConverter.convertRectangle(t.getLight());
		operation.getRenderer().renderPenText(color, rect);
	}
}
