/*
 * Reads two ints into a DimensionRegister that replaces slot 0.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.DimensionRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class PaletteEntryHandler extends RecordHandler
{
    /**
     * Читает ширину и высоту записи.
     *
     * @param registers Массив регистров.
     * @param stream Поток чтения.
     */
    @Override
    public boolean read(Register[] registers, Stream stream)
    {
        final DimensionRegister register = new DimensionRegister(registers[0]);
        final DataInput eyBuffer = new DataInput(stream);
        // Width must be read first; both values are plain ints with no marker, so swapping these
        // lines would silently swap the dimensions.
        register.setWidth(eyBuffer.readInt());
        register.setHeight(eyBuffer.readInt());
        registers[0] = register;
        return true;
    }
}
