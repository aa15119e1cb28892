/*
 * Writes the register's low nibble value, limited to eight bits, into the drawing context's field
 * value.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.LowFieldRegister;
import com.aspose.imaging.internal.registers.Register;

public class ByteIntWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target,Metafile metafile) throws ImageException2 {
        LowFieldRegister reg = (LowFieldRegister)register;
        // The value is 0 to 255 after masking. A byte of -128 becomes 128.
        int value = reg.getLowNibbleValue() & 0xFF;
        target.getContext().setFieldValue(value);
    }
}
