package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.geometry.RectangleConverter;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.RangeRegister;
import com.aspose.imaging.internal.registers.Register;

/**
 * Converts the register's lower and upper data into two RectangleD values. It passes them to the
 * render target's writeRange with the register's count and high nibble value.
 */
public class RangeWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        RangeRegister reg = (RangeRegister) register;

        // Lower becomes the first rectangle and upper the second. Swapping them would swap
        // writeRange's arguments.
        RectangleD iBrushBounds = RectangleConverter.toRectangle(reg.getLower());
        RectangleD oBrushBounds = RectangleConverter.toRectangle(reg.getUpper());

        // The high nibble value is passed as it stands, with no eight-bit mask.
        int oBrushIndex = reg.getHighNibbleValue();
        target.writeRange(reg.getCount(), iBrushBounds, oBrushBounds, oBrushIndex);
    }
}
