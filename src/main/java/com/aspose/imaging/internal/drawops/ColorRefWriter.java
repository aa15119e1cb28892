/*
 * Converts the register's buffer to a RectangleD and applies it to the drawing context together
 * with an index. The index is the register's nibble value masked to eight bits.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.geometry.RectangleConverter;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.BufferRegister;
import com.aspose.imaging.internal.registers.Register;

public class ColorRefWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        BufferRegister reg = (BufferRegister) register;
        // The buffer goes through RectangleConverter, the converter PathBuilder uses for rectangle
        // leaves.
        RectangleD oBrushBounds = RectangleConverter.toRectangle(reg.getBuffer());
        // Masking keeps the index in 0 to 255, so a byte of -1 gives 255.
        int oBrushIndex = (reg.getNibbleValue() & 0xFF);
        target.getContext().applyRect(oBrushBounds, oBrushIndex);
    }
}
