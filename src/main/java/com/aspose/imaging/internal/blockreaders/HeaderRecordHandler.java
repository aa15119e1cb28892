/*
 * Parses a fixed header into a HeaderRegister. The stream order is four single bytes (type code,
 * version, color depth, channels), three shorts (width, height, stride), two more bytes (flags and
 * a reserved value), and then a matrix. The calls here must follow that order byte for byte,
 * because no field carries a marker.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus2.MapReader;
import com.aspose.imaging.internal.emfplus2.MatrixReader;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.HeaderRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

public class HeaderRecordHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final HeaderRegister register = new HeaderRegister(registers[0]);
        final DataInput eyBuffer = new DataInput(stream);
        // Every byte field goes through ValueConverter.toUnsignedByte with the same second
        // argument.
        register.setTypeCode(ValueConverter.toUnsignedByte(Byte.valueOf(eyBuffer.readByte()), 6));
        register.setVersion(ValueConverter.toUnsignedByte(Byte.valueOf(eyBuffer.readByte()), 6));
        register.setColorDepth(ValueConverter.toUnsignedByte(Byte.valueOf(eyBuffer.readByte()), 6));
        register.setChannels(ValueConverter.toUnsignedByte(Byte.valueOf(eyBuffer.readByte()), 6));
        register.setWidth(eyBuffer.readShort());
        register.setHeight(eyBuffer.readShort());
        register.setStride(eyBuffer.readShort());
        register.setFlagsByte(ValueConverter.toUnsignedByte(Byte.valueOf(eyBuffer.readByte()), 6));
        register.setReserved(ValueConverter.toUnsignedByte(Byte.valueOf(eyBuffer.readByte()), 6));
        register.setTable(MatrixReader.readMatrix(eyBuffer));
        // This test runs after setFlagsByte. When it fails, no map is read and the stream is left
        // just past the matrix.
        if (register.isBit0()) {
            register.setMap(MapReader.readMap(eyBuffer));
        }
        registers[0] = register;
        return true;
    }
}
