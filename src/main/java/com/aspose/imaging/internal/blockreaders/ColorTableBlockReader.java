/*
 * Decodes one record from the stream into an ArrowSettings built from the register in slot 0, then
 * puts it back in that slot so later handlers see the result. The fields are read in stream order:
 * head length, head width, a pen value, then a tail length that sizes the trailing points array.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.emfplus2.ByteArrayReader;
import com.aspose.imaging.internal.emfplus2.FloatArrayReader;
import com.aspose.imaging.internal.emfplus2.PointArrayReader;
import com.aspose.imaging.internal.emfplus2.ValueReader;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.registers.ArrowSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class ColorTableBlockReader extends RecordHandler {
    @Override
    public boolean processRecord(Register[] registers, Stream stream)
    {
        ArrowSettings path = new ArrowSettings(registers[0]);
        DataInput reader = new DataInput(stream);
        path.setHeadLength(reader.readInt());
        path.setHeadWidth(reader.readInt());
        path.setPen(ValueReader.read(reader).getValue());
        path.setTailLength(reader.readInt());
        // The tail length read just above is the element count for the array, so it must be read
        // first. isVisible picks point elements, otherwise isEnabled picks floats, and if neither
        // holds the elements are bytes; with a tail length of 3 and isVisible true, three points
        // are read.
        if (path.isVisible())
            path.setPoints(ArrayFactory.create((Object) PointArrayReader.read(
                    path.getTailLength(),
                    reader)));
        else if (path.isEnabled())
            path.setPoints(ArrayFactory.create((Object) FloatArrayReader.read(
                    path.getTailLength(),
                    reader)));
        else
            path.setPoints(ArrayFactory.create((Object) ByteArrayReader.read(
                    path.getTailLength(),
                    reader)));

        registers[0] = path;
        return true;
    }
}
