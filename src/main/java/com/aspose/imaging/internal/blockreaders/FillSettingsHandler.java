/*
 * Reads a fill setting: one int stored as the register's color, then a point array whose element
 * count is that same int. The point encoding depends on the register's flags: relative points when
 * isVisible is set, compressed points when only isEnabled is set, and full float points when
 * neither is set. The chosen array is wrapped through ArrayFactory and stored as the brush before
 * the register replaces slot 0.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.emfplus2.CompressedPointArrayReader;
import com.aspose.imaging.internal.emfplus2.PointFArrayReader;
import com.aspose.imaging.internal.emfplus2.RelativePointArrayReader;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.FillSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class FillSettingsHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final FillSettings register = new FillSettings(registers[0]);
        final DataInput eyBuffer = new DataInput(stream);
        register.setColor(eyBuffer.readInt());
        // isVisible is tested first, so when both flags are set the relative reader wins. For
        // example, a color value of 5 with only isEnabled set reads five compressed points.
        if (register.isVisible()) {
            register.setBrush(ArrayFactory.wrap((Object) RelativePointArrayReader.readPoints(register.getColor(), eyBuffer)));
        } else {
            if (register.isEnabled()) {
                register.setBrush(ArrayFactory.wrap((Object) CompressedPointArrayReader.readPoints(register.getColor(), eyBuffer)));
            } else {
                register.setBrush(ArrayFactory.wrap((Object) PointFArrayReader.readPoints(register.getColor(), eyBuffer)));
            }
        }
        registers[0] = register;
        return true;
    }
}
