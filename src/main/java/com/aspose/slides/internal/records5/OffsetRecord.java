package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

/**
 * Fixed 12-byte record with an unsigned position, an enabled flag and a format id. The format
 * defaults to 2.
 */
public class OffsetRecord extends BaseRecord2 {
    /**
     The position.
     */
    private long position; /*4*/

    /**
     Whether the record is enabled (1) or not (0).
     */
    private int enabled; /*4*/

    /**
     The format identifier.
     */
    private int format = 2; /*4*/

    OffsetRecord() {
        getHeader().setVersion((byte) 0x2);
        getHeader().setRecordType(1024);
    }

    /**
     Reads this instance of the record.
     @param reader The reader.
     */
    @Override
    protected void read(StreamReader2 reader) {
        position = reader.readUInt32();
        enabled = reader.readInt();
        format = reader.readInt(); // 4
    }

    /**
     Writes this instance of the record.
     @param writer The writer.
     */
    @Override
    public void write(EscherOutputStream writer) {
        // The mask writes the low 32 bits of the position as unsigned.
        writer.writeUInt32(position & 0x0FFFFFFFFL);
        writer.writeInt(enabled);
        writer.writeInt(format);
    }

    /// <summary>
    /// Returns the size of this record.
    /// </summary>
    /// <returns>Size in bytes.</returns>
    @Override
    public int size() {
        return 12;
    }

    public final long getPosition() {
        return position;
    }

    public final void setPosition(long value) {
        position = value;
    }

    public final void setEnabled(boolean value) {
        // The flag is stored as 1 or 0, and there is no getter for it.
        enabled = value ? 0x1 : 0x0;
    }

}
