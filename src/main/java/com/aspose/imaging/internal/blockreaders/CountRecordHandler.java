/*
 * Wraps the register in slot 0 as a CountRegister and sets its count from a single int read from
 * the stream; nothing else is consumed.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.CountRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class CountRecordHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final CountRegister register = new CountRegister(registers[0]);
        register.setCount(new DataInput(stream).readInt());
        registers[0] = register;
        return true;
    }
}
