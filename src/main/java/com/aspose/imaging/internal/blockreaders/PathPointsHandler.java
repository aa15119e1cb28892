/*
 * Reads an array of rectangles into an EntryArrayRegister, with the array size taken from
 * getMaskedFlags. Each rectangle is X, Y, width and height, stored as four single bytes when
 * isBit7 is set and as four shorts otherwise. A count of zero gives an empty array and reads
 * nothing.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.EntryArrayRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

public class PathPointsHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final EntryArrayRegister register = new EntryArrayRegister(registers[0]);
        final DataInput eyBuffer = new DataInput(stream);
        // The loops call setters on the elements without constructing them, so every slot of the
        // array from ArrayFactory.create must already hold an instance.
        final Rectangle2[] entries =
                (Rectangle2[]) ArrayFactory.unwrap(ArrayFactory.create(ValueConverter.getTypeInfo(Rectangle2.class),
                        register.getMaskedFlags()));
        // если флаг установлен, читаем значения как байты
        if (register.isBit7()) {
            for (int i = 0; i < entries.length; i++) {
                // Example: with two masked entries and the flag set, eight bytes are consumed, the
                // four fields of the first rectangle and then those of the second.
                entries[i].setX(ValueConverter.toInt(Byte.valueOf(eyBuffer.readByte()), 6));
                entries[i].setY(ValueConverter.toInt(Byte.valueOf(eyBuffer.readByte()), 6));
                entries[i].setWidth(ValueConverter.toInt(Byte.valueOf(eyBuffer.readByte()), 6));
                entries[i].setHeight(ValueConverter.toInt(Byte.valueOf(eyBuffer.readByte()), 6));
            }
        } else {
            for (int i = 0; i < entries.length; i++) {
                entries[i].setX(eyBuffer.readShort());
                entries[i].setY(eyBuffer.readShort());
                entries[i].setWidth(eyBuffer.readShort());
                entries[i].setHeight(eyBuffer.readShort());
            }
        }
        register.setEntries(entries);
        registers[0] = register;
        return true;
    }
}
