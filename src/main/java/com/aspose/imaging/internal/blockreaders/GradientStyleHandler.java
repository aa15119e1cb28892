/*
 * Reads two floats as the X and Y offsets, then one rectangle, and stores them in a GradientStyle
 * that replaces slot 0. The rectangle is compressed when isEnabled is set and full float
 * otherwise. Both branches copy into the local RectangleF2, so a single setBounds call serves
 * either encoding.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.bytes.RectangleF2;
import com.aspose.imaging.internal.emfplus2.CompressedRectangleReader;
import com.aspose.imaging.internal.emfplus2.RectangleFReader;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.GradientStyle;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class GradientStyleHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final GradientStyle register = new GradientStyle(registers[0]);
        final DataInput eyBuffer = new DataInput(stream);
        register.setOffsetX(eyBuffer.readFloat());
        register.setOffsetY(eyBuffer.readFloat());
        final RectangleF2 r = new RectangleF2();
        // Both offset floats come before the rectangle in the stream, so they must be read first.
        if (register.isEnabled()) {
            CompressedRectangleReader.readRectangle(eyBuffer).copyTo(r);
        } else {
            RectangleFReader.readRectangle(eyBuffer).copyTo(r);
        }
        register.setBounds(r.copy());
        registers[0] = register;
        return true;
    }
}
