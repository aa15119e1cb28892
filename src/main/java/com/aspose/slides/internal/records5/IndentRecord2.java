/*
 * Reads and writes a fixed eight-byte record holding a signed 32-bit flag word and an unsigned
 * 32-bit value, with setters for bit 0 of the flags and for the value.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class IndentRecord2 extends BaseRecord2 {
    private int flags;
    private long value;

    public IndentRecord2() {
        getRecordHeader().setType(61754);
    }

    @Override
    protected void readFrom(StreamReader2 reader) {
        flags = reader.readInt32();
        value = reader.readUInt32();
    }

    @Override
    public void writeTo(EscherOutputStream writer) {
        writer.writeInt32(flags);
        writer.writeUInt32(value & 0xFFFFFFFFL);
    }

    @Override
    public int getSize() {
        return 8;
    }


    public final void setFlagOne(boolean value) {
        if (value) {
            flags |= 1;
        } else {
            flags &= ~1;
        }
    }


    public final void setValue(int value) {
        // Keeps the int as unsigned, so setValue(-1) stores 4294967295 and writeTo emits four 0xFF
        // bytes.
        this.value = (long)value & 0xFFFFFFFFL;
    }
}
