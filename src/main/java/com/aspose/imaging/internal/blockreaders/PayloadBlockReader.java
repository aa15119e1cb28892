/*
 * Decodes a FontSettings record: int size, weight and style, a bounds value, a fixed string whose
 * length argument is the style, and then a raw data block filling the rest of the record. The
 * stream position is saved before the first read so the bytes consumed can be measured.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.emfplus2.ValueReader;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.readers.BinaryArrayReader;
import com.aspose.imaging.internal.registers.FontSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class PayloadBlockReader extends RecordHandler {
    @Override
    public boolean processRecord(Register[] registers, Stream stream)
    {
        FontSettings path = new FontSettings(registers[0]);
        DataInput reader = new DataInput(stream);
        // Taken before any read, so the later difference covers every field above, including the
        // variable-length bounds and string.
        long pos = stream.getPosition();
        path.setSize(reader.readInt());
        path.setWeight(reader.readInt());
        path.setStyle(reader.readInt());
        path.setBounds(ValueReader.read(reader).getValue());
        path.setFamily(BinaryArrayReader.readFixedString(
                path.getStyle(),
                reader));
        // the rest of the record, minus the bytes already consumed above
        long consumed = stream.getPosition() - pos;
        long remaining = (long) path.getOffset() - consumed;
        // Example: a getOffset of 60 with 44 bytes consumed leaves 16 data bytes. A negative
        // count, or one above Integer.MAX_VALUE, returns false before the data is read or slot 0
        // is changed.
        if (consumed < 0 || remaining < 0 || remaining > Integer.MAX_VALUE)
            return false;
        path.setData(reader.readBytes((int) remaining));

        registers[0] = path;
        return true;
    }
}
