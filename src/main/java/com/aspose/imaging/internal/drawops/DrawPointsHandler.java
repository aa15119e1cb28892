/*
 * Renders a point array with a paint built from glow settings, using the renderer's
 * renderGlyphsXSpaced call with a fill flag and the settings' intensity.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.BrushConverter;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.geometry.PointArrayConverter;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.SolidBrush2;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.internal.records5.RecordBlock;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.GlowSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class DrawPointsHandler implements RecordHandler {

	@Override
	public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {
		GlowSettings qw = (GlowSettings) register;        
		TransformablePaint color;
		// With the smooth flag, the radius holds an ARGB color used directly as a solid brush;
		// without it, the radius is a record key resolved to a brush.
		if(qw.isSmooth())
			color = new SolidBrush2(ArgbColor.fromArgb(qw.getRadius()));
		
		else
			 color = BrushConverter.convertBrush(
						
						(RecordBlock) operation.resolve(qw.getRadius()));	
			
		
		boolean isFilled = qw.isFilled();
		PathPoint[] polyPoints = PointArrayConverter.convertPoints(qw.getColor(), qw.isVisible(), true);						
		// The boolean fill flag is passed as an int: 1 for filled, 0 otherwise.
		operation.getRenderer().renderGlyphsXSpaced(color, polyPoints, isFilled ? 1 : 0, qw.getIntensity());
	}
}
