/*
 * Decodes a PenSettings record made of an int width followed by a brush array, and writes the
 * result back into register slot 0 in place of the register it was built from.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.emfplus2.ByteArrayReader;
import com.aspose.imaging.internal.emfplus2.FloatArrayReader;
import com.aspose.imaging.internal.emfplus2.PointArrayReader;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.registers.PenSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class PaletteBlockReader extends RecordHandler {
    @Override
    public boolean processRecord(Register[] registers, Stream stream)
    {
        PenSettings path = new PenSettings(registers[0]);
        DataInput reader = new DataInput(stream);
        path.setWidth(reader.readInt());
        // The width just read is used as the brush array's element count. isVisible selects point
        // elements, isEnabled floats, and otherwise bytes, so a width of 4 with neither flag set
        // reads four byte elements.
        if (path.isVisible())
            path.setBrush(ArrayFactory.create((Object) PointArrayReader.read(
                    path.getWidth(),
                    reader)));
        else if (path.isEnabled())
            path.setBrush(ArrayFactory.create((Object) FloatArrayReader.read(
                    path.getWidth(),
                    reader)));
        else
            path.setBrush(ArrayFactory.create((Object) ByteArrayReader.read(
                    path.getWidth(),
                    reader)));

        registers[0] = path;
        return true;
    }
}
