/*
 * Fills a path with a paint built from reflection settings. The distance value gives either a
 * literal ARGB color or a brush record key, and the low byte selects the geometry record. A
 * missing geometry ends the handler without drawing; otherwise the converted path gets fill mode 1
 * and goes to renderShape.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.BrushConverter;
import com.aspose.imaging.internal.converters.PathConverter;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.SolidBrush2;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.records5.Geometry;
import com.aspose.imaging.internal.records5.RecordBlock;
import com.aspose.imaging.internal.records5.Region2;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.ReflectionSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class FillRectHandler implements RecordHandler {

	@Override
	public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {
		
          ReflectionSettings t = (ReflectionSettings) register;
          Region2 rgn=null;
          TransformablePaint color=null;
          // The smooth flag chooses between reading distance as a color and resolving it as a
          // brush record.
          if(t.isSmooth())
                  color = new SolidBrush2(ArgbColor.fromArgb(t.getDistance()));
          
          else
                   color = BrushConverter.convertBrush((RecordBlock) operation.resolve(t.getDistance()));
                                                  

          Geometry path = (Geometry)operation.resolve(t.getByteValue()&255);
          // The brush is resolved before this check, so a null geometry still performs that lookup
          // but draws nothing.
          if(path==null)
        	  return;
          
          ShapePath shape=PathConverter.convertPath(path);      
          shape.setFillMode(1);          
          operation.getRenderer().renderShape(color, shape);
          
		}
}
