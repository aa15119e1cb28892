/*
 * Reads a stroke setting: a float width and an int cap, then a point array whose element count is
 * the cap value. The encoding is relative when isVisible is set, compressed when only isEnabled is
 * set, and full float otherwise. The wrapped array is stored as the pen.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.emfplus2.CompressedPointArrayReader;
import com.aspose.imaging.internal.emfplus2.PointFArrayReader;
import com.aspose.imaging.internal.emfplus2.RelativePointArrayReader;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.StrokeSettings;
import com.aspose.imaging.system.io.Stream;

public class StrokeSettingsHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final StrokeSettings register = new StrokeSettings(registers[0]);
        final DataInput eyBuffer = new DataInput(stream);
        register.setWidth(eyBuffer.readFloat());
        register.setCap(eyBuffer.readInt());
        // isVisible wins when both flags are set; for example, a cap of 4 with only isEnabled set
        // reads four compressed points.
        if (register.isVisible()) {
            register.setPen(ArrayFactory.wrap((Object) RelativePointArrayReader.readPoints(register.getCap(), eyBuffer)));
        } else {
            if (register.isEnabled()) {
                register.setPen(ArrayFactory.wrap((Object) CompressedPointArrayReader.readPoints(register.getCap(), eyBuffer)));
            } else {
                register.setPen(ArrayFactory.wrap((Object) PointFArrayReader.readPoints(register.getCap(), eyBuffer)));
            }
        }
        registers[0] = register;
        return true;
    }
}
