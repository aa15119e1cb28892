/*
 * Reads one int from the stream into the value of a ByteRegister built from register slot 0, then
 * replaces slot 0 with that ByteRegister and returns true.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.registers.ByteRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class ReferenceBlockReader extends RecordHandler {
    @Override
    public boolean processRecord(Register[] registers, Stream stream)
    {
        ByteRegister path = new ByteRegister(registers[0]);
        DataInput reader = new DataInput(stream);
        path.setValue(reader.readInt());

        registers[0] = path;
        return true;
    }
}
