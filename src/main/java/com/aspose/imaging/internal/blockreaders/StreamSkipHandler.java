/*
 * Replaces slot 0 with a DelayRegister built from it. The DataInput it creates has none of its
 * read methods called.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.DelayRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class StreamSkipHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final DelayRegister register = new DelayRegister(registers[0]);
        new DataInput(stream);
        // Replacing slot 0 is the only effect the caller sees.
        registers[0] = register;
        return true;
    }
}
