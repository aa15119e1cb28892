/*
 * Reads a shadow setting: a float opacity, three ints stored as blur, X offset and angle, and then
 * a point array whose element count is the angle value. isEnabled selects compressed points;
 * otherwise full float points are read. The array is wrapped by ArrayFactory and stored as the
 * color.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.emfplus2.CompressedPointArrayReader;
import com.aspose.imaging.internal.emfplus2.PointFArrayReader;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.ShadowSettings;
import com.aspose.imaging.system.io.Stream;

public class ShadowSettingsHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final ShadowSettings register = new ShadowSettings(registers[0]);
        final DataInput eyBuffer = new DataInput(stream);
        register.setOpacity(eyBuffer.readFloat());
        register.setBlur(eyBuffer.readInt());
        register.setOffsetX(eyBuffer.readInt());
        register.setAngle(eyBuffer.readInt());
        if (register.isEnabled()) {
            // The count passed to the reader is getAngle(), the last int just read; for example,
            // an angle value of 3 reads three points.
            register.setColor(ArrayFactory.wrap((Object) CompressedPointArrayReader.readPoints(register.getAngle(), eyBuffer)));
        } else {
            register.setColor(ArrayFactory.wrap((Object) PointFArrayReader.readPoints(register.getAngle(), eyBuffer)));
        }
        registers[0] = register;
        return true;
    }
}
