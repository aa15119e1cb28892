/*
 * Decodes a StatusRegister record made of an int mode, an int level and a palette array whose
 * element count is the level, and puts the result into register slot 0.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.emfplus2.AlternateValueReader;
import com.aspose.imaging.internal.emfplus2.ValueReader;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.StatusRegister;
import com.aspose.imaging.system.io.Stream;

public class StyleBlockReader extends RecordHandler {
    @Override
    public boolean processRecord(Register[] registers, Stream stream)
    {
        StatusRegister path = new StatusRegister(registers[0]);
        DataInput reader = new DataInput(stream);
        path.setMode(reader.readInt());
        path.setLevel(reader.readInt());
        // isBit14 decides the element encoding: alternate values when it is set, plain values
        // otherwise. Level is read before the palette because it sizes it, so a level of 2 reads
        // two elements.
        if (path.isBit14())
            path.setPalette(ArrayFactory.create((Object) AlternateValueReader.read(
                    path.getLevel(),
                    reader)));
        else
            path.setPalette(ArrayFactory.create((Object) ValueReader.read(
                    path.getLevel(),
                    reader)));

        registers[0] = path;
        return true;
    }
}
