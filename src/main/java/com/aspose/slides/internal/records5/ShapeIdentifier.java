/*
 * Record of type 61750 with a flags word and an unsigned 32-bit id, read and written in that
 * order. The 8 from getBodySize matches the two words that writeBody emits.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.binaryio.EscherOutputStream;
import com.aspose.slides.internal.binaryio.StreamReader2;

public class ShapeIdentifier extends BaseRecord2 {
    private int flags;
    private long id;

    public ShapeIdentifier() {
        getHeader().setRecordType(61750);
    }

    @Override
    protected void readBody(StreamReader2 reader) {
        flags = (int) reader.readUInt32();
        id = reader.readUInt32();
    }

    /**
     * Bits 0 to 3 of flags are flags A to D, and only A and B have getters.
     */
    public final boolean isFlagA() {
        return (flags & 0x1) == 0x1;
    }

    public final void setFlagA(boolean value) {
        flags = value ? (flags | 0x1) : (flags & (~0x1));
    }

    public final boolean isFlagB() {
        return (flags & 0x2) == 0x2;
    }

    public final void setFlagB(boolean value) {
        flags = value ? (flags | 0x2) : (flags & (~0x2));
    }

    public final void setFlagC(boolean value) {
        flags = value ? (flags | 0x4) : (flags & (~0x4));
    }

    public final void setFlagD(boolean value) {
        flags = value ? (flags | 0x8) : (flags & (~0x8));
    }

    public final long getId() {
        return id;
    }

    public final void setId(long value) {
        id = value;
    }

    @Override
    public void writeBody(EscherOutputStream writer) {
        writer.writeInt(flags);
        // The id is masked to its low 32 bits before writing.
        writer.writeUInt32(id & 0xFFFFFFFFL);
    }

    @Override
    public int getBodySize() {
        return 8;
    }
}
