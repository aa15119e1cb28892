/*
 * Reads two float rectangles into the first and second bounds of a RangeRegister, followed by one
 * int value; the three fields must be read in this order.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus2.RectangleFReader;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.RangeRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class RangeRecordHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final RangeRegister register = new RangeRegister(registers[0]);
        final DataInput eyBuffer = new DataInput(stream);
        register.setFirstBounds(RectangleFReader.readRectangle(eyBuffer).copy());
        register.setSecondBounds(RectangleFReader.readRectangle(eyBuffer).copy());
        // This int lies after both rectangles in the stream.
        register.setValue(eyBuffer.readInt());
        registers[0] = register;
        return true;
    }
}
