/*
 * Replaces the register in slot 0 with a BufferRegister built from it, then sets that register's
 * bounds from one rectangle read off the stream by RectangleFReader.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus2.RectangleFReader;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.BufferRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class BufferRecordHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final BufferRegister register = new BufferRegister(registers[0]);
        register.setBounds(RectangleFReader.readRectangle(new DataInput(stream)).copy());
        // Callers see the result only through slot 0, so this write-back is what hands the new
        // bounds on.
        registers[0] = register;
        return true;
    }
}
