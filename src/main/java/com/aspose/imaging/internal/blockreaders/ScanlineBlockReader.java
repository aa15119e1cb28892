/*
 * Decodes a DashSettings record made of an int count followed by a pattern array of that many
 * values, and stores the result into register slot 0.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.emfplus2.AlternateValueReader;
import com.aspose.imaging.internal.emfplus2.ValueReader;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.registers.DashSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class ScanlineBlockReader extends RecordHandler {
    @Override
    public boolean processRecord(Register[] registers, Stream stream)
    {
        DashSettings path = new DashSettings(registers[0]);
        DataInput reader = new DataInput(stream);
        path.setCount(reader.readInt());
        // The count must come first because it sizes the pattern. isEnabled selects the array form
        // of AlternateValueReader.read, otherwise ValueReader.read is used, so one flag governs
        // how every element is decoded.
        if (path.isEnabled())
            path.setPattern(ArrayFactory.create((Object) AlternateValueReader.read(
                    path.getCount(),
                    reader)));
        else
            path.setPattern(ArrayFactory.create((Object) ValueReader.read(
                    path.getCount(),
                    reader)));

        registers[0] = path;
        return true;
    }
}
