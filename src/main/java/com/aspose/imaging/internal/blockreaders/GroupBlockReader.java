/*
 * Builds a BevelSettings from register slot 0, reads an int depth and then a light value, and
 * writes the object back to slot 0.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.emfplus2.AlternateValueReader;
import com.aspose.imaging.internal.emfplus2.ValueReader;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.registers.BevelSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class GroupBlockReader  extends RecordHandler
{
    @Override
    public boolean processRecord(Register[] registers, Stream stream)
    {
        BevelSettings path = new BevelSettings(registers[0]);
        DataInput reader = new DataInput(stream);
        path.setDepth(reader.readInt());
        // isEnabled chooses between the flexible alternate encoding and the plain value encoding
        // for the light value; either way it is read from the same reader right after the depth.
        if (path.isEnabled())
            path.setLight(AlternateValueReader.readFlexible(reader).getValue());
        else
            path.setLight(ValueReader.read(reader).getValue());

        registers[0] = path;
        return true;
    }
}
