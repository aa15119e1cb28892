/*
 * Handles a draw-path record by choosing a paint and converting the register's point data into
 * path points for the renderer's drawPath. The register must be a ControlRegister, or the cast
 * fails. Bit 15 decides whether the mode value is used directly as an ARGB color or as the index
 * of a RecordBlock for BrushConverter.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.BrushConverter;
import com.aspose.imaging.internal.coordinates.PathPointConverter;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.SolidBrush2;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records5.RecordBlock;
import com.aspose.imaging.internal.registers.ControlRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class DrawPathHandler implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {
        ControlRegister pathParams = (ControlRegister) register;
        TransformablePaint paint = (pathParams.isBit15())
                ? new SolidBrush2(ArgbColor.fromValue(pathParams.getMode()))
                : BrushConverter.convertBrush((RecordBlock) operation.getBlock(pathParams.getMode()));
        // Points come from the register's palette data; bit 11 is passed to PathPointConverter
        // together with a fixed false flag.
        PathPoint[] pathPoints =  PathPointConverter.convertPoints(pathParams.getPalette(), pathParams.isBit11(), false);
        operation.getRenderer().drawPath(paint, pathPoints);
    }
}
