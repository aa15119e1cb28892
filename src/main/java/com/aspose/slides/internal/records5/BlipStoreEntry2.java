/*
 * Record body of a flags word and three unsigned 32-bit numbers. readBody fills them in stream
 * order and writeBody emits them in the same order. getBodySize reports the 16 bytes that
 * writeBody produces, so the field list, both body methods and the size must change together.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.binaryio.EscherOutputStream;
import com.aspose.slides.internal.binaryio.StreamReader2;

/**
 * Fixed 16-byte body: a 32-bit flags word, then size, reference offset and name offset as unsigned
 * 32-bit values.
 */
public class BlipStoreEntry2 extends BaseRecord2 {
    public BlipStoreEntry2() {
        getHeader().setRecordType(61747);
    }

    private int flags;
    private long size;
    private long refOffset;
    private long nameOffset;

    @Override
    protected void readBody(StreamReader2 reader) {
        flags = (int) reader.readUInt32();
        size = reader.readUInt32();
        refOffset = reader.readUInt32();
        nameOffset = reader.readUInt32();
    }

    /**
     * Bit 0 of flags is the primary marker. Bit 2, which setHidden sets, has no getter here.
     */
    public final boolean isPrimary() {
        return (flags & 0x1) == 0x1;
    }

    public final void setPrimary(boolean value) {
        flags = value ? (flags | 0x1) : (flags & (~0x1));
    }

    public final void setHidden(boolean value) {
        flags = value ? (flags | 0x4) : (flags & (~0x4));
    }

    public final long getSize() {
        return size;
    }

    public final void setSize(long value) {
        size = value;
    }

    public final void setRefOffset(long value) {
        refOffset = value;
    }

    public final void setNameOffset(long value) {
        nameOffset = value;
    }

    @Override
    public void writeBody(EscherOutputStream writer) {
        writer.writeInt(flags);
        // Masking keeps the low 32 bits, so a size of 0x100000005 is written as 5.
        writer.writeUInt32(size & 0xFFFFFFFFL);
        writer.writeUInt32(refOffset & 0xFFFFFFFFL);
        writer.writeUInt32(nameOffset & 0xFFFFFFFFL);
    }

    @Override
    public int getBodySize() {
        // Must match writeBody: 4 + 4 + 4 + 4 = 16 bytes written.
        return 16;
    }
}
