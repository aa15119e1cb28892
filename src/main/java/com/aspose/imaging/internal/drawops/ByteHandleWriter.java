/*
 * Sets the drawing context's bits from the register's low nibble value, masked to the low eight
 * bits. The metafile is not used.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.LowBitsRegister;
import com.aspose.imaging.internal.registers.Register;

public class ByteHandleWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        LowBitsRegister reg = (LowBitsRegister) register;
        // The mask gives 0 to 255, so a byte of -2 arrives as 254.
        target.getContext().setBits(reg.getLowNibbleValue() & 0xFF);
    }
}
