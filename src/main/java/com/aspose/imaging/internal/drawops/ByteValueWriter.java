/*
 * Stores the register's palette in the render target's object table, at the slot given by the low
 * eight bits of its raw value.
 */
package com.aspose.imaging.internal.drawops;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.records6.RecordHandler;
import com.aspose.imaging.internal.registers.ModeRegister;
import com.aspose.imaging.internal.registers.Register;

public class ByteValueWriter implements RecordHandler {
    @Override
    public void handle(Register register, RenderOperation target, Metafile metafile) throws ImageException2 {
        ModeRegister reg = (ModeRegister) register;
        // The slot is numbered 0 to 255, the same range other handlers read back through getObject
        // with the same mask.
        target.putObject(reg.getRawValue() & 0xFF, reg.getPalette());
    }
}
