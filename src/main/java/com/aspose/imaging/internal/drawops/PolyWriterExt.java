/*
 * Draws an extended polygon in the drawing context. It uses a pen from the object table and points
 * converted from the register's pen data. The register's width is passed along, and the last
 * argument is always 0.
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
import com.aspose.imaging.internal.registers.StrokeSettings;

public class PolyWriterExt implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        StrokeSettings reg = (StrokeSettings) register;
        // The slot is masked to 0 to 255. The stored object must be a PenRecord, or the cast
        // throws.
        PenRecord pen = (PenRecord) target.getObject((reg.getObjectIndex() & 0xFF));
        Pen2 oPen = PenConverter.convertPen(pen);
        // The third flag is true here, which is the only difference in point conversion from
        // PolyWriter.
        PathPoint[] points = PointConverter.toPoints(reg.getPen(), reg.isVisible(), true);
        target.getContext().drawPolyExt(oPen, points, reg.getWidth(), 0);
    }
}
