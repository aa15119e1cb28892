/*
 * Copies the register's low nibble value, masked to eight bits, into the drawing context as its
 * byte count. It has no other effect.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.LowNibbleRegister;
import com.aspose.imaging.internal.registers.Register;

public class ByteCountWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        LowNibbleRegister reg = ((LowNibbleRegister) register);
        // Masking keeps the count between 0 and 255, so a negative byte such as -1 becomes 255,
        // not a negative count.
        int count = reg.getLowNibbleValue() & 0xFF;
        target.getContext().setByteCount(count);
    }
}
