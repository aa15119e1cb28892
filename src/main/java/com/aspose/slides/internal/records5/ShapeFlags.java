/*
 * Record of type 61755 holding a flags word with two settable bits and an unsigned value.
 * writeBody emits both in read order, and getBodySize reports the same 8 bytes.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.binaryio.EscherOutputStream;
import com.aspose.slides.internal.binaryio.StreamReader2;

/**
 * Body is a 32-bit flags word followed by an unsigned 32-bit value.
 */
public class ShapeFlags extends BaseRecord2 {
    private int flags;
    private long value;

    public ShapeFlags() {
        getHeader().setRecordType(61755);
    }

    @Override
    protected void readBody(StreamReader2 reader) {
        flags = (int) reader.readUInt32();
        value = reader.readUInt32();
    }

    public final boolean isFirstFlag() {
        return (flags & 0x1) == 0x1;
    }

    public final void setFirstFlag(boolean value) {
        // Each setter changes only its own bit: with flags 0x3, setFirstFlag(false) leaves 0x2.
        flags = value ? (flags | 0x1) : (flags & (~0x1));
    }

    public final boolean isSecondFlag() {
        return (flags & 0x2) == 0x2;
    }

    public final void setSecondFlag(boolean value) {
        flags = value ? (flags | 0x2) : (flags & (~0x2));
    }

    public final long getValue() {
        return value;
    }

    public final void setValue(long value) {
        this.value = value;
    }

    @Override
    public void writeBody(EscherOutputStream writer) {
        writer.writeInt(flags);
        // Only the low 32 bits of value are written.
        writer.writeUInt32(value & 0xFFFFFFFFL);
    }

    @Override
    public int getBodySize() {
        // 4 bytes of flags plus 4 bytes of value make 8.
        return 8;
    }
}
