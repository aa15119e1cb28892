/*
 * Draws a point array with a pen taken from the render target's object table. The register
 * supplies the pen slot, the point data, and the blur, x offset and opacity passed to the drawing
 * context. The metafile argument is not read.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.PenConverter;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.geometry.PointConverter;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records5.PenRecord;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.ShadowSettings;

public class ArrayWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        ShadowSettings reg = (ShadowSettings) register;

        // Only the low eight bits of the object index are used, so the slot is 0 to 255 (a byte of
        // -1 gives 255). The stored object must be a PenRecord, or the cast throws.
        PenRecord pen = (PenRecord) target.getObject((reg.getObjectIndex() & 0xFF));
        Pen2 oPen = PenConverter.convertPen(pen);

        // Both flags are fixed false here. PolyWriter passes the register's visibility as the
        // second flag, and PolyWriterExt passes true as the third.
        PathPoint[] points = PointConverter.toPoints(reg.getColor(), false, false);

        target.getContext().drawPointArray(oPen, points, reg.getBlur(), reg.getOffsetX(), reg.getOpacity());
    }
}
