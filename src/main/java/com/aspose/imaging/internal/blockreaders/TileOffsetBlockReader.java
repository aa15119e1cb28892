/*
 * Decodes a RotationSettings record, reading a float angle and a float skew before an origin
 * value, and stores the result in register slot 0 in place of the register it was built from.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.emfplus2.AlternateValueReader;
import com.aspose.imaging.internal.emfplus2.ValueReader;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.RotationSettings;
import com.aspose.imaging.system.io.Stream;

public class TileOffsetBlockReader extends RecordHandler {
    @Override
    public boolean processRecord(Register[] registers, Stream stream)
    {
        RotationSettings path = new RotationSettings(registers[0]);
        DataInput reader = new DataInput(stream);
        path.setAngle(reader.readFloat());
        path.setSkew(reader.readFloat());
        // isEnabled chooses the flexible alternate encoding for the origin over the plain value
        // encoding.
        if (path.isEnabled())
            path.setOrigin(AlternateValueReader.readFlexible(reader).getValue());
        else
            path.setOrigin(ValueReader.read(reader).getValue());

        registers[0] = path;
        return true;
    }
}
