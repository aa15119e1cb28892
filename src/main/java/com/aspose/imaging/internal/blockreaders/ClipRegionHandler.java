/*
 * Turns the register in slot 0 into a WeightRegister and, only when its offset is positive, reads
 * one float from the stream as the weight.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.WeightRegister;
import com.aspose.imaging.system.io.Stream;

public class ClipRegionHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final WeightRegister register = new WeightRegister(registers[0]);
        final DataInput eyBuffer = new DataInput(stream);
        // With an offset of zero or less, nothing is read, so the weight keeps the value the
        // register was constructed with.
        if (register.getOffset() > 0) {
            register.setWeight(eyBuffer.readFloat());
        }
        registers[0] = register;
        return true;
    }
}
