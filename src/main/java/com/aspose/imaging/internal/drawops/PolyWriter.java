/*
 * Draws a polygon in the drawing context. The pen comes from the target's object table, and the
 * points are converted from the register's brush data. The register's visibility goes to the point
 * conversion.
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
import com.aspose.imaging.internal.registers.FillSettings;
import com.aspose.imaging.internal.registers.Register;

public class PolyWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        FillSettings reg = (FillSettings) register;
        // The low eight bits of the object index pick a slot from 0 to 255. The object there must
        // be a PenRecord.
        PenRecord pen = (PenRecord) target.getObject((reg.getObjectIndex() & 0xFF));
        Pen2 oPen = PenConverter.convertPen(pen);
        // The second flag is the register's visibility and the third is fixed false. PolyWriterExt
        // uses true for the third.
        PathPoint[] points = PointConverter.toPoints(reg.getBrush(), reg.isVisible(), false);

        target.getContext().drawPoly(oPen, points);
    }
}
