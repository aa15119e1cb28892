/*
 * Reads only the bounds of an OutlineSettings register: one rectangle, compressed when isEnabled
 * is set and full float otherwise.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus2.CompressedRectangleReader;
import com.aspose.imaging.internal.emfplus2.RectangleFReader;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.OutlineSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class OutlineSettingsHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final OutlineSettings register = new OutlineSettings(registers[0]);
        final DataInput eyBuffer = new DataInput(stream);
        // The flag is tested before any byte of this record is read, so it must already be set on
        // the register built from slot 0.
        if (register.isEnabled()) {
            register.setBounds(CompressedRectangleReader.readRectangle(eyBuffer).copy());
        } else {
            register.setBounds(RectangleFReader.readRectangle(eyBuffer).copy());
        }
        registers[0] = register;
        return true;
    }
}
