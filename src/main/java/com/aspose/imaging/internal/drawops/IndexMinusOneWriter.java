/*
 * Sets the drawing context's slot to one less than the register's low nibble value, after masking
 * that value to eight bits.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.LowDigitRegister;
import com.aspose.imaging.internal.registers.Register;

public class IndexMinusOneWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        LowDigitRegister reg = ((LowDigitRegister) register);

        // The mask is applied before the subtraction, so the slot passed on is -1 to 254. For
        // example, a value of 1 becomes slot 0, and a value of 0 becomes -1.
        int slot = (reg.getLowNibbleValue() & 0xFF);
        target.getContext().setSlot(slot - 1);
    }
}
