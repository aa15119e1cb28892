/*
 * Handles a draw-polygon record by choosing a paint and converting the register's data into
 * rectangles for the renderer's drawPolygon. The register must be a StatusRegister, or the cast
 * fails. With bit 15 set, the mode value is an ARGB color for a solid brush; otherwise it indexes
 * a RecordBlock that BrushConverter converts.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.BrushConverter;
import com.aspose.imaging.internal.coordinates.RectangleConverter;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SolidBrush2;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records5.RecordBlock;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.StatusRegister;
import com.aspose.imaging.internal.kJ.RenderOperation;

public class DrawPolygonHandler2 implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation operation, Metafile metafile) throws ImageException2 {
        StatusRegister statusParams = (StatusRegister) register;
        TransformablePaint paint = (statusParams.isBit15())
                ? new SolidBrush2(ArgbColor.fromValue(statusParams.getMode()))
                : BrushConverter.convertBrush((RecordBlock) operation.getBlock(statusParams.getMode()));
        // The rectangles are built from the register's palette data by RectangleConverter.
        RectangleD[] rectangleDs = RectangleConverter.convertRects(statusParams.getPalette());
        operation.getRenderer().drawPolygon(paint, rectangleDs);
    }
}
