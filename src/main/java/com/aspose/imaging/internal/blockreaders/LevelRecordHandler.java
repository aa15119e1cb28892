/*
 * Consumes nothing from the stream; it swaps the register in slot 0 for a LevelRegister
 * constructed from the old one and returns true.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.LevelRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class LevelRecordHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        registers[0] = new LevelRegister(registers[0]);
        return true;
    }
}
