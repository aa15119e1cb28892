/*
 * Draws an image in the drawing context. It uses a pen from the target's object table, bounds
 * converted from the register, and the register's x and y offsets.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.converters.PenConverter;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.geometry.RectangleConverter;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records5.PenRecord;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.GradientStyle;
import com.aspose.imaging.internal.registers.Register;

public class DrawImageWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        GradientStyle reg = (GradientStyle) register;
        // The low eight bits of the object index pick a slot from 0 to 255. The object there must
        // be a PenRecord, or the cast throws ClassCastException.
        PenRecord pen = (PenRecord) target.getObject((reg.getObjectIndex() & 0xFF));

        Pen2 oPen = PenConverter.convertPen(pen);
        // The bounds are converted to RectangleD before the call because drawImage takes the
        // converted pen and rectangle, not the raw register fields.
        RectangleD iBrushBounds = RectangleConverter.toRectangle(reg.getBounds());

        target.getContext().drawImage(oPen, iBrushBounds, reg.getOffsetX(), reg.getOffsetY());
    }
}
