/*
 * Decodes a BrushSettings record made of an int weight, an int repeat, an end value and then a
 * start value whose encoding depends on a flag, and stores the result in register slot 0.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.emfplus2.AlternateValueReader;
import com.aspose.imaging.internal.emfplus2.ValueReader;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.registers.BrushSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class ExtendedHeaderBlockReader extends RecordHandler {
    @Override
    public boolean processRecord(Register[] registers, Stream stream)
    {
        BrushSettings path = new BrushSettings(registers[0]);
        DataInput reader = new DataInput(stream);
        path.setWeight(reader.readInt());
        path.setRepeat(reader.readInt());
        path.setEnd(ValueReader.read(reader).getValue());
        // When isEnabled holds, the start value is read with AlternateValueReader.readFlexible
        // instead of ValueReader.read, so the flag decides which encoding this last step takes
        // from the stream.
        if (path.isEnabled())
            path.setStart(AlternateValueReader.readFlexible(reader).getValue());
        else
            path.setStart(ValueReader.read(reader).getValue());

        registers[0] = path;
        return true;
    }
}
