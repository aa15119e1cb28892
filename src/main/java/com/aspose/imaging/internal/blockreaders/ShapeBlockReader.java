/*
 * Decodes an EffectSettings record from the stream, reading an int order, float X and Y scales and
 * a matrix value in that order, and replaces register slot 0 with the result.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.emfplus2.AlternateValueReader;
import com.aspose.imaging.internal.emfplus2.ValueReader;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.registers.EffectSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class ShapeBlockReader extends RecordHandler {
    @Override
    public boolean processRecord(Register[] registers, Stream stream)
    {
        EffectSettings path = new EffectSettings(registers[0]);
        DataInput reader = new DataInput(stream);
        path.setOrder(reader.readInt());
        path.setScaleX(reader.readFloat());
        path.setScaleY(reader.readFloat());
        // isEnabled picks the flexible alternate encoding for the matrix; otherwise the plain
        // value reader is used, so how the matrix is read from the stream depends on that flag.
        if (path.isEnabled())
            path.setMatrix(AlternateValueReader.readFlexible(reader).getValue());
        else
            path.setMatrix(ValueReader.read(reader).getValue());

        registers[0] = path;
        return true;
    }
}
