/*
 * Wraps the register in slot 0 as a SlotRegister and sets its slot from one index read by
 * IndexReader; only that index is consumed from the stream.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus2.IndexReader;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.SlotRegister;
import com.aspose.imaging.system.io.Stream;

public class SlotRecordHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final SlotRegister register = new SlotRegister(registers[0]);
        register.setSlot(IndexReader.readIndex(new DataInput(stream)));
        registers[0] = register;
        return true;
    }
}
