/*
 * Reads a single int from the stream as the distance of a ReflectionSettings built from the
 * register in slot 0, and stores that object back into slot 0 in place of the original.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.registers.ReflectionSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class DescriptorBlockReader  extends RecordHandler
{
    @Override
    public boolean processRecord(Register[] registers, Stream stream)
    {
        ReflectionSettings path = new ReflectionSettings(registers[0]);
        DataInput reader = new DataInput(stream);
        path.setDistance(reader.readInt());

        registers[0] = path;
        return true;
    }
}
