/*
 * Reads no data from the stream; the register in slot 0 is replaced by a LowNibbleRegister
 * constructed from it, and the method returns true.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.LowNibbleRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class LowNibbleRecordHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        registers[0] = new LowNibbleRegister(registers[0]);
        return true;
    }
}
