/*
 * Wraps the register in slot 0 as a BytesRegister and fills it with a raw byte block whose size is
 * that register's own getOffset value.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.BytesRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class BytesRecordHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final BytesRegister register = new BytesRegister(registers[0]);
        // The byte count comes from the register before anything is read, so it must already be
        // set on the register taken from slot 0.
        register.setBytes(new DataInput(stream).readBytes(register.getOffset()));
        registers[0] = register;
        return true;
    }
}
